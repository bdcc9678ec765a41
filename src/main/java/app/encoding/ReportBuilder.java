/*
 * Holds mutable public report fields that a caller sets one at a time before ReportData copies
 * them into final fields.
 */
package app.encoding;

import com.google.common.collect.ImmutableList;

public final class ReportBuilder {

    public String packageName;
    public String appVersion;
    public String modelName;
    public String languageTag;
    public ImmutableList languageList;
    public String sessionId;
    public Boolean flagOne;
    public Boolean flagTwo;
    public Boolean flagThree;
    public Integer countOne;
    public Integer countTwo;
}
