/*
 * Holds the outcome of one NAT attempt, a failure code and the elapsed time in milliseconds, which
 * NatCreationImpl records into a NatBean.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.connection.manageConnection;

public class NatStatistics {
    /**
     * Set to 0 on success, to -1 when no port id is obtained, or to the NatUtils reason, with 0
     * mapped to -1, when penetration fails.
     */
    private int failureReason;
    private long penetrationTime;

    public int getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(int failureReason) {
        this.failureReason = failureReason;
    }

    public long getPenetrationTime() {
        return penetrationTime;
    }

    public void setPenetrationTime(long penetrationTime) {
        this.penetrationTime = penetrationTime;
    }

    @Override
    public String toString() {
        return "failureReason : " + failureReason +
                "   penetrationTime : " + penetrationTime;
    }
}
