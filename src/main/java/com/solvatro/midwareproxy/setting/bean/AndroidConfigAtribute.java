/*
 * Holds one named configuration value as a string together with a declared type, and converts the
 * string on demand through typed getters.
 */
package com.solvatro.midwareproxy.setting.bean;

public class AndroidConfigAtribute {
    String name;

    String value;

    TYPE type;

    /**
     * Type names match case-sensitively: "int", "boolean" or "string". Any other text leaves type
     * null, and a null type string makes the switch throw NullPointerException.
     */
    public AndroidConfigAtribute(String name, String value, String type) {
        switch (type) {
            case "int":
                this.type = TYPE.INTEGER;
                break;
            case "boolean":
                this.type = TYPE.BOOLEAN;
                break;
            case "string":
                this.type = TYPE.STRING;
                break;
        }

        this.name = name;
        this.value = value;
    }

    /**
     * Gives true only for "true" in any letter case; anything else, null included, gives false.
     */
    public Boolean getBooleanValue() {
        return Boolean.valueOf(this.value);
    }

    /**
     * Throws NumberFormatException when value is null or not a decimal integer; the declared type
     * is never checked.
     */
    public int getIntValue() {
        return Integer.valueOf(this.value);
    }

    public String getName() {
        return name;
    }

    public String getStringValue() {
        return value;
    }

    public TYPE getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "AndroidConfigAtribute{" + "name='" + name + '\'' + ", value='"
                + value + '\'' + ", type=" + type + '}';
    }

    public enum TYPE {
        INTEGER, BOOLEAN, STRING,
    }
}
