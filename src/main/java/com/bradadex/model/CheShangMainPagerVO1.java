/*
 * Holds a dealer page's data: one Chehang card, fixed at construction, and a list of
 * CarConditionVO items that callers attach afterwards through setCarConditionVOS. The nested
 * Chehang is a plain bean of strings and one flag, filled only through its setters.
 */
package com.bradadex.model;

import java.util.List;

public class CheShangMainPagerVO1 {
    /**
     * Null until setCarConditionVOS is called, because the constructor sets only chehang.
     */
    private List<CarConditionVO> carConditionVOS;
    private Chehang chehang;//车商名片
    public CheShangMainPagerVO1(Chehang chehang){
        this.chehang=chehang;
    }

    public List<CarConditionVO> getCarConditionVOS() {
        return carConditionVOS;
    }

    public void setCarConditionVOS(List<CarConditionVO> carConditionVOS) {
        this.carConditionVOS = carConditionVOS;
    }

    public Chehang getChehang() {
        return chehang;
    }

    public void setChehang(Chehang chehang) {
        this.chehang = chehang;
    }

    /**
     * Static nested class, so it can be created without an outer instance and then passed to the
     * outer constructor.
     */
    public static class Chehang{

        private String addstate;
        private String photo;
        private String company;//公司名称
        private String credit;//信用
        /**
         * Primitive boolean, so it reads false until setVer(true) is called.
         */
        private boolean ver;//是否是认证会员
        private String viplevel;//vip等级
        public String getPhoto() {
            return photo;
        }
        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getCompany() {
            return company;
        }
        public void setCompany(String company) {
            this.company = company;
        }
        public String getCredit() {
            return credit;
        }
        public void setCredit(String credit) {
            this.credit = credit;
        }
        public boolean isVer() {
            return ver;
        }
        public void setVer(boolean ver) {
            this.ver = ver;
        }
        public String getViplevel() {
            return viplevel;
        }
        public void setViplevel(String viplevel) {
            this.viplevel = viplevel;
        }
    }
}
