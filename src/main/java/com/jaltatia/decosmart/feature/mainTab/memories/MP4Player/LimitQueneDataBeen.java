/*
 * Holds a count starting at zero and a byte buffer allocated at its 2500-byte capacity.
 */
package com.jaltatia.decosmart.feature.mainTab.memories.MP4Player;

public class LimitQueneDataBeen{
    private int count = 0;
    private int capacity = 2500;
    private byte[] buffer;
    public LimitQueneDataBeen(){
        buffer = new byte[capacity];
    }
}
