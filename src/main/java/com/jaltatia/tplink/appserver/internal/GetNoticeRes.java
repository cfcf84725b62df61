/*
 * Response holder with show and upgradeLevel integers and an href string; each is boxed or a
 * reference, so an unset value reads as null, and no range or format is enforced on any of them.
 */
package com.jaltatia.tplink.appserver.internal;

class GetNoticeRes {
    private Integer show;
    private String href;
    private Integer upgradeLevel;

    public Integer getShow() {
        return show;
    }

    public void setShow(Integer show) {
        this.show = show;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public Integer getUpgradeLevel() {
        return upgradeLevel;
    }

    public void setUpgradeLevel(Integer upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }
}
