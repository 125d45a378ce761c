package cn.renberia.gns;

/**
 * One DCN as the GNS server lists it.
 */
public class DCNInfo {

    private String dcn;

    public String getDcn() {
        return dcn;
    }

    public void setDcn(String dcn) {
        this.dcn = dcn;
    }
}
