/*
 * Request holder carrying a cloud user name plus old and new password strings, each stored and
 * returned unchanged.
 */
package com.jaltatia.tplink.appserver.internal;

class ModifyCloudPasswordReq {
    private String cloudUserName;
    /**
     * Old and new passwords are separate fields with no comparison between them, so equal values
     * are accepted here.
     */
    private String oldCloudPassword;
    private String newCloudPassword;

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getOldCloudPassword() {
        return oldCloudPassword;
    }

    public void setOldCloudPassword(String oldCloudPassword) {
        this.oldCloudPassword = oldCloudPassword;
    }

    public String getNewCloudPassword() {
        return newCloudPassword;
    }

    public void setNewCloudPassword(String newCloudPassword) {
        this.newCloudPassword = newCloudPassword;
    }
}
