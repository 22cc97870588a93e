package com.solvatro.midware.constant;

/**
 * Radio areas (band plans; ordinals are the area ids of the settings) and seek step types (sent by
 * ordinal).
 */
public class RadioConstantsDef {

    public enum RadioArea {
        USA,
        S_AMER1,
        S_AMER2,
        OIRT,
        JAPAN,
        AUSTRALIA,
        ASIA,
        KOREA,
        EUROPE,
        EUROPE_LW
    }

    public enum StepType {
        STEP_DEFAULT
    }
}
