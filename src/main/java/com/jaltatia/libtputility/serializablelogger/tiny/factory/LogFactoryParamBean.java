/*
 * Gson-mapped parameters: an encryption type, a compaction algorithm name and an ordered list of
 * block descriptors, under JSON keys encrypt_type, compaction_algorithm and block_list.
 */
package com.jaltatia.libtputility.serializablelogger.tiny.factory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LogFactoryParamBean {

    @SerializedName("encrypt_type")
    private String encryptType;

    @SerializedName("compaction_algorithm")
    private String compactionAlgorithm;

    @SerializedName("block_list")
    private List<LogFactoryBlockBean> blockList = new ArrayList<>();
    public List<LogFactoryBlockBean> getBlockList() {
        return blockList;
    }

    public void setBlockList(List<LogFactoryBlockBean> blockList) {
        this.blockList = blockList;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getCompactionAlgorithm() {
        return compactionAlgorithm;
    }

    public void setCompactionAlgorithm(String compactionAlgorithm) {
        this.compactionAlgorithm = compactionAlgorithm;
    }
}
