/*
 * Serializable carrier pairing one ECIF number and an EcifIdInfo with lists of identifier strings,
 * one list per identifier kind. Every accessor reads or replaces a single field without checks or
 * copying, so the object shares list references with its callers. Each field stays null until its
 * setter runs.
 */
package cn.renberia.gns.write;

import cn.renberia.gns.EcifIdInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the EcifIdInfo and every list held here are
 * serializable too; a null field is written as null.
 */
public class EcifWriteInfo implements Serializable {
    /**
     * ECIF唯一标识
     */
    private String ecifNo;
    /**
     * Webank 银行卡
     */
    private List<String> bankCardNos;
    /**
     * Webank 电子账号
     */
    private List<String> bankAccountNos;
    /**
     * Webank QQ账号
     */
    private List<String> qqNos;
    /**
     * Webank 微信账号
     */
    private List<String> wechatNos;
    /**
     * Webank 手机号
     */
    private List<String> moblies;
    /**
     * Webank openId（微信公众号openid）
     */
    private List<String> openIds;

    /**
     * Webank openId（微信合作伙伴openid）
     */
    private List<String> wechatOpenIds;

    /**
     * Webank openId（微众合作伙伴openid）
     */
    private List<String> webankOpenIds;
    /**
     * Webank unionId
     */
    private List<String> unionIds;

    public List<String> getWechatOpenIds() {
        return wechatOpenIds;
    }

    /**
     * Stores the given reference itself, so later edits to the caller's list show through
     * getWechatOpenIds, and null is accepted.
     */
    public void setWechatOpenIds(List<String> wechatOpenIds) {
        this.wechatOpenIds = wechatOpenIds;
    }

    public List<String> getWebankOpenIds() {
        return webankOpenIds;
    }

    public void setWebankOpenIds(List<String> webankOpenIds) {
        this.webankOpenIds = webankOpenIds;
    }

    /**
     * Declared between the accessors but behaves like the other fields: null until setEcifId, and
     * carried along when the object is serialized.
     */
    private EcifIdInfo ecifId;

    public EcifIdInfo getEcifId() {
        return ecifId;
    }

    public void setEcifId(EcifIdInfo ecifId) {
        this.ecifId = ecifId;
    }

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

    /**
     * Bean-style tools read this pair as a property named "moblies", so code mapping by name must
     * use that spelling.
     */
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

    public List<String> getUnionIds() {
        return unionIds;
    }

    public void setUnionIds(List<String> unionIds) {
        this.unionIds = unionIds;
    }
}
