/*
 * Freezes a filled ReportBuilder into final fields, so later assignments to the builder do not
 * change a ReportData that already exists.
 */
package app.encoding;

import com.google.common.collect.ImmutableList;

public final class ReportData {

    public final String packageName;
    public final String appVersion;
    public final String modelName;
    public final String languageTag;
    public final ImmutableList languageList;
    public final String sessionId;
    public final Boolean flagOne;
    public final Boolean flagTwo;
    public final Boolean flagThree;
    public final Integer countOne;
    public final Integer countTwo;

    /**
     * Copies all eleven fields by reference without checking them, so unset builder fields stay
     * null here and the Boolean and Integer fields may be null rather than false or zero. A null
     * builder throws NullPointerException.
     */
    public ReportData(ReportBuilder builder) {
        this.packageName = builder.packageName;
        this.appVersion = builder.appVersion;
        this.modelName = builder.modelName;
        this.languageTag = builder.languageTag;
        this.languageList = builder.languageList;
        this.sessionId = builder.sessionId;
        this.flagOne = builder.flagOne;
        this.flagTwo = builder.flagTwo;
        this.flagThree = builder.flagThree;
        this.countOne = builder.countOne;
        this.countTwo = builder.countTwo;
    }
}
