/*
 * Holds one named indicator setting: a value boxed as an Object and an InputType code for the kind
 * of input it is. Each factory and constructor pairs one kind of value with one type code.
 */
package app.chart;

/**
 * Indicator parameter
 */
public final class IndicatorParam {
    String name; // Parameter internal name
    public Object value;
    public int type;

    /**
     * Produces an OPTION-typed parameter whose value is still an Integer, so callers read it with
     * an (Integer) cast, just like INTEGER ones.
     */
    public static IndicatorParam intParam(String paramName, int defVal) {
        return new IndicatorParam(paramName, defVal, InputType.OPTION);
    }

    public static IndicatorParam seriesParam(String paramName, DataSeries defVal) {
        return new IndicatorParam(paramName, defVal, InputType.SERIES);
    }

    public static IndicatorParam colorParam(String paramName, int defVal) {
        return new IndicatorParam(paramName, defVal, InputType.COLOR);
    }

    public static IndicatorParam panelParam(String paramName, ChartPanel defVal) {
        return new IndicatorParam(paramName, defVal, InputType.PANEL);
    }

    /**
     * The name-only form makes a BOOLEAN parameter defaulting to false.
     */
    public IndicatorParam(String paramName) {
        this(paramName, false, InputType.BOOLEAN);
    }

    /**
     * Overload choice sets the type: an int literal such as 14 lands here as INTEGER, and a float
     * such as 2.0f goes to the FLOAT form.
     */
    public IndicatorParam(String paramName, int defVal) {
        this(paramName, Integer.valueOf(defVal), InputType.INTEGER);
    }

    public IndicatorParam(String paramName, float defVal) {
        this(paramName, Float.valueOf(defVal), InputType.FLOAT);
    }

    private IndicatorParam(String paramName, Object defVal, int typeCode) {
        name = paramName;
        value = defVal;
        type = typeCode;
    }

    public IndicatorParam(String paramName, String defVal) {
        this(paramName, defVal, InputType.STRING);
    }

}
