/*
 * Maps a numeric upgrade level from 1 to 4 onto a constant. makeFirmwareUpdateLevel returns null
 * for any other number, including the 0 that FirmwareInfo uses when the level text is missing or
 * not numeric.
 */
package com.jaltatia.decosmart.newipc.setting.firmware;

public enum FirmwareUpdateLevel {
    LEVEL1("1"),
    LEVEL2("2"),
    LEVEL3("3"),
    LEVEL4("4");
    private String level;
    FirmwareUpdateLevel(String level) {
        this.level = level;
    }

    public static FirmwareUpdateLevel makeFirmwareUpdateLevel(int level) {
        switch (level) {
            case 1:
                return FirmwareUpdateLevel.LEVEL1;
            case 2:
                return FirmwareUpdateLevel.LEVEL2;
            case 3:
                return FirmwareUpdateLevel.LEVEL3;
            case 4:
                return FirmwareUpdateLevel.LEVEL4;
            default:
                return null;
        }

    }
}
