/*
 * Serializable holder of one ecifNo and the identifier lists tied to it: bankCardNos,
 * bankAccountNos, qqNos, wechatNos, moblies and openIds. It has only getters and setters. Setters
 * store the given list reference and getters hand it back, so a caller that edits a returned list
 * edits this object, and any field may be null.
 */
package cn.renberia.gns;

import java.io.Serializable;
import java.util.List;

public class EcifInfo implements Serializable{

    /**
     * Nothing here checks that this is set or that the lists belong to it.
     */
    private String ecifNo;
    private List<String> bankCardNos;
    private List<String> bankAccountNos;
    private List<String> qqNos;
    private List<String> wechatNos;
    private List<String> moblies;
    private List<String> openIds;

    public String getEcifNo() {
        return ecifNo;
    }

    public void setEcifNo(String ecifNo) {
        this.ecifNo = ecifNo;
    }

    public List<String> getBankCardNos() {
        return bankCardNos;
    }

    public void setBankCardNos(List<String> bankCardNos) {
        this.bankCardNos = bankCardNos;
    }

    public List<String> getBankAccountNos() {
        return bankAccountNos;
    }

    public void setBankAccountNos(List<String> bankAccountNos) {
        this.bankAccountNos = bankAccountNos;
    }

    public List<String> getQqNos() {
        return qqNos;
    }

    public void setQqNos(List<String> qqNos) {
        this.qqNos = qqNos;
    }

    public List<String> getWechatNos() {
        return wechatNos;
    }

    public void setWechatNos(List<String> wechatNos) {
        this.wechatNos = wechatNos;
    }

    public List<String> getMoblies() {
        return moblies;
    }

    public void setMoblies(List<String> moblies) {
        this.moblies = moblies;
    }

    public List<String> getOpenIds() {
        return openIds;
    }

    public void setOpenIds(List<String> openIds) {
        this.openIds = openIds;
    }
}
