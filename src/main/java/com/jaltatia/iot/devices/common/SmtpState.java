/*
 * Holds SMTP alert settings, including a list of recipient entries that each pair an address with
 * its own enable flag. mergeFrom applies a partial update in which null means leave unchanged, and
 * clone gives a copy whose recipient list and entries are new objects. equals and hashCode treat
 * null and empty strings alike and ignore the password. The recipient helpers match addresses
 * case-insensitively and edit the current list in place, except setAllToEmailEnable, which swaps
 * in a new list.
 */
package com.jaltatia.iot.devices.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class SmtpState implements Serializable {
    private Boolean enable;
    private String from;
    private List<SmtpEmailState> toEmail;
    private String mailHub;
    private String encrypt;
    private Integer interval;
    /**
     * mergeFrom and clone copy this value, but equals, hashCode and toString leave it out, so two
     * states that differ only here compare equal and the value never shows in the text form.
     */
    private String password;

    public SmtpState() {
    }

    /**
     * Overwrites only the fields that are non-null in other, so a partial update leaves the rest
     * as they were; other itself must not be null. A non-null recipient list replaces the current
     * one whole rather than being merged entry by entry: merging [b] into a state holding [a]
     * leaves [b], and merging an empty list clears the recipients.
     */
    public void mergeFrom(SmtpState other) {
        if (other.getEnable() != null) {
            this.setEnable(other.getEnable());
        }
        if (other.getFrom() != null) {
            this.setFrom(other.getFrom());
        }
        if (other.getToEmail() != null) {
            // A new list with null entries dropped, so later edits to other's list do not reach
            // this one, though the entry objects themselves are shared, not cloned.
            List<SmtpEmailState> toEmail = new ArrayList<>();
            List<SmtpEmailState> otherToEmail = other.getToEmail();
            for (SmtpEmailState smtpEmailState1 : otherToEmail) {
                if (smtpEmailState1 != null) {
                    toEmail.add(smtpEmailState1);
                }
            }
            this.setToEmail(toEmail);
        }

        if (other.getMailHub() != null) {
            this.setMailHub(other.getMailHub());
        }
        if (other.getEncrypt() != null) {
            this.setEncrypt(other.getEncrypt());
        }
        if (other.getInterval() != null) {
            this.setInterval(other.getInterval());
        }
        if (other.getPassword() != null) {
            this.setPassword(other.getPassword());
        }


    }


    /**
     * Unlike mergeFrom, copies every field including nulls and builds new recipient entries, so
     * changing an entry's enable on the copy leaves the original alone. A null list stays null,
     * and null entries are dropped, so [null, a] clones to [a].
     */
    @Override
    public SmtpState clone(){
        SmtpState smtpState = new SmtpState();
        smtpState.setEnable(enable);
        smtpState.setFrom(from);
        if(toEmail != null){
            List<SmtpEmailState> toEmail = new ArrayList<>();
            this.toEmail.forEach(smtpEmailState->{
                if(smtpEmailState != null) toEmail.add(smtpEmailState.clone());
            });
            smtpState.setToEmail(toEmail);
        }
        smtpState.setMailHub(mailHub);
        smtpState.setEncrypt(encrypt);
        smtpState.setInterval(interval);
        smtpState.setPassword(password);
        return smtpState;
    }

    /**
     * Looser than plain field equality: from, mailHub and encrypt treat null and empty text as the
     * same, the password is ignored, and a null recipient list matches a list in which no entry
     * has an address.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;


        SmtpState smtpState = (SmtpState) o;
        if (enable != null ? !enable.equals(smtpState.enable) : smtpState.enable != null) return false;
        if (StringUtils.isEmpty(from)) {
            if (!StringUtils.isEmpty(smtpState.from)) return false;
        } else {
            if (!from.equals(smtpState.from)) return false;
        }
        // When only one side has a list, it counts as equal to having none only if no entry
        // carries a non-empty address, so null matches [{"",true}] but not [{a,true}].
        if (toEmail == null) {
            if (smtpState.toEmail != null) {
                for (SmtpEmailState smtpEmailState : smtpState.toEmail) {
                    if (smtpEmailState != null && !StringUtils.isEmpty(smtpEmailState.getEmail())) {
                        return false;
                    }
                }
            }
        } else {
            if (smtpState.toEmail == null) {
                for (SmtpEmailState smtpEmailState : toEmail) {
                    if (smtpEmailState != null && !StringUtils.isEmpty(smtpEmailState.getEmail())) {
                        return false;
                    }
                }
            } else {
                // When both sides have lists, they must match in length and pairwise in order, and
                // empty entries are not skipped, so [] and [{"",true}] differ here even though
                // null would match either.
                if (toEmail.size() != smtpState.toEmail.size()) {
                    return false;
                }
                for (int i = 0; i < toEmail.size(); i++) {
                    SmtpEmailState smtpEmailState1 = toEmail.get(i);
                    SmtpEmailState smtpEmailState2 = smtpState.toEmail.get(i);
                    if (smtpEmailState1 == null) {
                        if (smtpEmailState2 != null) return false;
                    } else {
                        if (!smtpEmailState1.equals(smtpEmailState2)) return false;
                    }
                }
            }
        }
        if (StringUtils.isEmpty(mailHub)) {
            if (!StringUtils.isEmpty(smtpState.mailHub)) return false;
        } else {
            if (!mailHub.equals(smtpState.mailHub)) return false;
        }
        if (StringUtils.isEmpty(encrypt)) {
            if (!StringUtils.isEmpty(smtpState.encrypt)) return false;
        } else {
            if (!encrypt.equals(smtpState.encrypt)) return false;
        }
        return interval != null ? interval.equals(smtpState.interval) : smtpState.interval == null;

    }

    /**
     * Mirrors equals so that equal states hash alike: empty strings hash as 0 just as null does,
     * and entries are folded in list order, so reordering recipients changes the hash just as it
     * breaks equality.
     */
    @Override
    public int hashCode() {
        int result = enable != null ? enable.hashCode() : 0;
        result = 31 * result + (StringUtils.isEmpty(from) ? 0 : from.hashCode());
        result = 31 * result + (StringUtils.isEmpty(mailHub) ? 0 : mailHub.hashCode());
        result = 31 * result + (StringUtils.isEmpty(encrypt) ? 0 : encrypt.hashCode());
        result = 31 * result + (interval != null ? interval.hashCode() : 0);
        if (toEmail != null) {
            // Entries without an address are left out, as equals lets a null list match them.
            for (SmtpEmailState smtpEmailState : toEmail) {
                if (smtpEmailState != null && !StringUtils.isEmpty(smtpEmailState.getEmail())) {
                    result = 31 * result + smtpEmailState.hashCode();
                }
            }
        }
        return result;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }


    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMailHub() {
        return mailHub;
    }

    public void setMailHub(String mailHub) {
        this.mailHub = mailHub;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public List<SmtpEmailState> getToEmail() {
        return toEmail;
    }

    public void setToEmail(List<SmtpEmailState> toEmail) {
        this.toEmail = toEmail;
    }

    @Override
    public String toString() {
        return "SmtpState{" +
                "enable=" + enable +
                ", from='" + from + '\'' +
                ", to=" + toEmail +
                ", mailHub='" + mailHub + '\'' +
                ", encrypt='" + encrypt + '\'' +
                ", interval=" + interval +
                '}';
    }

    /**
     * Case-insensitive search that skips null entries; the argument must be non-null whenever the
     * list holds a non-null entry, because equalsIgnoreCase is called on it.
     */
    public boolean hasToEmail(String toEmail) {
        if (this.toEmail == null || this.toEmail.size() == 0) {
            return false;
        }
        for (SmtpEmailState smtpEmailState : this.toEmail) {
            if (smtpEmailState != null && toEmail.equalsIgnoreCase(smtpEmailState.getEmail())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first case-insensitive match, so with entries "a" and "A", removing "a"
     * leaves "A". The list is changed in place and must be modifiable; mergeFrom, clone and
     * setAllToEmailEnable build ArrayLists. No match, or a null or empty list, changes nothing.
     */
    public void removeToEmail(String toEmail) {
        if (this.toEmail == null || this.toEmail.size() <= 0) {
            return;
        }
        int targetIndex = -1;
        int length = this.toEmail.size();
        for (int ix = 0; ix < length; ++ix) {
            SmtpEmailState smtpEmailState = this.toEmail.get(ix);
            if (smtpEmailState != null && toEmail.equalsIgnoreCase(smtpEmailState.getEmail())) {
                targetIndex = ix;
                break;
            }
        }
        if (targetIndex != -1) {
            this.toEmail.remove(targetIndex);
        }
    }

    /**
     * Returns the addresses in list order, skipping null entries and empty addresses but keeping
     * duplicates; the result is always a new list, and it is empty rather than null when nothing
     * qualifies.
     */
    public List<String> getAllToEmail() {
        List<String> toEmails = new ArrayList<>();
        if (this.toEmail == null || this.toEmail.size() == 0) {
            return toEmails;
        }
        for (SmtpEmailState smtpEmailState : this.toEmail) {
            if (smtpEmailState != null && StringUtils.isNotEmpty(smtpEmailState.getEmail())) {
                toEmails.add(smtpEmailState.getEmail());
            }
        }
        return toEmails;
    }

    /**
     * Filters like getAllToEmail and also checks each entry's own flag; BooleanUtils.isTrue counts
     * a null enable as off.
     */
    public List<String> getAllEnableToEmail() {
        List<String> toEmails = new ArrayList<>();
        if (this.toEmail == null || this.toEmail.size() == 0) {
            return toEmails;
        }
        for (SmtpEmailState smtpEmailState : this.toEmail) {
            if (smtpEmailState != null
                    && StringUtils.isNotEmpty(smtpEmailState.getEmail())
                    &&
                    BooleanUtils.isTrue(smtpEmailState.getEnable())) {
                toEmails.add(smtpEmailState.getEmail());
            }
        }

        return toEmails;
    }

    /**
     * Unlike removeToEmail, this does not stop at the first hit: every entry whose address matches
     * case-insensitively gets the new flag, and an address not in the list is not added.
     */
    public void setToEmailEnable(String toEmail, boolean enable) {
        if (this.toEmail == null || this.toEmail.size() == 0) {
            return;
        }
        for (SmtpEmailState smtpEmailState : this.toEmail) {
            if (smtpEmailState != null && toEmail.equalsIgnoreCase(smtpEmailState.getEmail())) {
                smtpEmailState.setEnable(enable);
            }
        }
    }

    /**
     * 新的email集合替换老的email集合
     * 且与enable一致性
     */
    public void setAllToEmailEnable(List<String> toEmails, boolean enable) {
        // Null or empty input leaves an empty list rather than null. Empty addresses are dropped,
        // duplicates are kept, and the old entries' flags are discarded, not carried over.
        List<SmtpEmailState> toEmail = new ArrayList<>();
        if (toEmails == null || toEmails.size() == 0) {
            this.setToEmail(toEmail);
            return;
        }
        for (String email : toEmails) {
            if (StringUtils.isNotEmpty(email)) {
                SmtpEmailState smtpEmailState = new SmtpEmailState();
                smtpEmailState.setEmail(email);
                smtpEmailState.setEnable(enable);
                toEmail.add(smtpEmailState);
            }
        }
        this.setToEmail(toEmail);
    }

    /**
     * One recipient: an address with its own enable flag, which getAllEnableToEmail and
     * setToEmailEnable read and write.
     */
    public static class SmtpEmailState implements Serializable {
        private String email;
        private Boolean enable;

        public SmtpEmailState() {
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public Boolean getEnable() {
            return enable;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        /**
         * Null and empty addresses count as equal; otherwise the address must match exactly, case
         * included, even though the lookup helpers above ignore case. The enable flags must both
         * be null or be equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;


            SmtpEmailState that = (SmtpEmailState) o;
            if (StringUtils.isEmpty(email)) {
                if (!StringUtils.isEmpty(that.email)) {
                    return false;
                }
            } else {
                if (!email.equals(that.getEmail())) {
                    return false;
                }
            }
            if (enable == null && that.getEnable() != null) {
                return false;
            }
            return enable != null ? enable.equals(that.enable) : that.enable == null;
        }

        /**
         * Hashes an empty address as 0, the same as null, to stay in line with equals.
         */
        @Override
        public int hashCode() {
            int result = StringUtils.isEmpty(email) ? 0 : email.hashCode();
            result = 31 * result + (enable != null ? enable.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "{" +
                    email + "," + enable +
                    '}';
        }

        /**
         * Both fields are immutable values, so this field-by-field copy is fully independent of
         * the original.
         */
        @Override
        public SmtpEmailState clone() {
           SmtpEmailState smtpEmailState = new SmtpEmailState();
           smtpEmailState.setEmail(email);
           smtpEmailState.setEnable(enable);
            return smtpEmailState  ;
        }
    }
}
