/*
 * Completes a pending log event and sends it on. run writes a fixed event type into the envelope's
 * LogEvent payload and fills a ReportBuilder with the logger's package name and app version, the
 * event's language tag, the system language list, the stored tag, a session id and the logger's
 * counts. It then attaches that builder as the envelope's metadata and dispatches the envelope.
 * The language list is computed at most once under a lock on ReportLogger.class and shared through
 * ReportLogger.languages.
 */
package app.encoding;

import android.content.res.Resources;
import android.os.LocaleList;

import app.shared.EventEnvelope;

import java.util.Arrays;
import java.util.Locale;

public final class ReportBuilderTask implements Runnable {
    public final ReportLogger owner;
    public final EventEnvelope callback;
    public final EventType eventType;
    public final String tag;

    public ReportBuilderTask(ReportLogger logger, EventEnvelope envelope, String str) {
        // Every task uses INPUT_IMAGE_CONSTRUCTION; only the logger, the envelope and the tag vary
        // between tasks.
        EventType type = EventType.INPUT_IMAGE_CONSTRUCTION;
        this.owner = logger;
        this.callback = envelope;
        this.eventType = type;
        this.tag = str;
    }

    @Override
    public final void run() {
        final ReportLogger owner = this.owner;
        final EventEnvelope callback = this.callback;
        final EventType event = this.eventType;
        final String tag = this.tag;
        owner.getClass();
        // The payload must be a LogEvent, or the cast throws ClassCastException. Its event type is
        // overwritten before the report is built.
        final LogEvent logEvent = (LogEvent) callback.payload;
        logEvent.eventType = event;
        ReportData reportData = logEvent.reportData;
        int index = 0;
        String str;
        // The language tag falls back to "NA" both when the event has no report data and when its
        // tag is null or empty.
        if (reportData != null) {
            int defaultLevel = LogDefaults.DEFAULT_LEVEL;
            str = reportData.languageTag;
            if (str != null && !str.isEmpty()) {
                base.Preconditions.checkNotNull(str);
            } else {
                str = "NA";
            }
        } else {
            str = "NA";
        }
        final ReportBuilder reportBuilder = new ReportBuilder();
        reportBuilder.packageName = owner.packageName;
        reportBuilder.appVersion = owner.appVersion;
        ArrayReadOnlyList languageList;
        // The system language tags are collected once and cached for all reports.
        synchronized (ReportLogger.class) {
            languageList = ReportLogger.languages;
            // Only a caller that finds no cached list builds one. Because of the class-wide lock,
            // concurrent runs wait and then reuse the stored list.
            if (languageList == null) {
                LocaleList localeList = localecompat.ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
                localecompat.LocaleListWrapper locales = new localecompat.LocaleListWrapper(new localecompat.PlatformLocaleList(localeList));
                Object[] tags = new Object[4];
                int count = 0;
                // Copies each locale's language tag into tags in the order of the locale list,
                // growing the array as it fills.
                while (index < locales.size()) {
                    Locale locale = locales.get(index);
                    base.Logger logger = i18n.LocaleUtils.LOGGER;
                    String languageTag = locale.toLanguageTag();
                    languageTag.getClass();
                    int newCount = count + 1;
                    int length = tags.length;
                    // The new length is old + old/2 + 1, so adding a fifth tag grows 4 slots to 7.
                    // If that is still too short, the smallest power of two at or above newCount
                    // is used, and a length that overflows to a negative number is capped at
                    // Integer.MAX_VALUE.
                    if (length < newCount) {
                        int newLength = length + (length >> 1) + 1;
                        if (newLength < newCount) {
                            int highestOneBit = Integer.highestOneBit(newCount - 1);
                            newLength = highestOneBit + highestOneBit;
                        }
                        if (newLength < 0) {
                            newLength = Integer.MAX_VALUE;
                        }
                        tags = Arrays.copyOf(tags, newLength);
                    }
                    tags[count] = languageTag;
                    index++;
                    count = newCount;
                }
                ReadOnlyListIterator emptyIterator = ReadOnlyList.EMPTY_ITERATOR;
                // An empty locale list yields the shared EMPTY list; otherwise only the first
                // count slots of tags are used.
                languageList = count == 0 ? ArrayReadOnlyList.EMPTY : new ArrayReadOnlyList(tags, count);
                ReportLogger.languages = languageList;
            }
        }
        reportBuilder.languageList = languageList;
        reportBuilder.flagTwo = Boolean.TRUE;
        reportBuilder.languageTag = str;
        reportBuilder.modelName = tag;
        final com.google.android.gms.tasks.Task<String> task = owner.sessionIdTask;
        // The id comes from the task only if the task has already succeeded; otherwise
        // sessionIdSource supplies it, so an unfinished or failed task does not hold up the
        // report.
        reportBuilder.sessionId = task.isSuccessful() ? (String) task.getResult() : owner.sessionIdSource.get();
        reportBuilder.countOne = Integer.valueOf(10);
        reportBuilder.countTwo = owner.countTwo;
        // The metadata is attached before dispatch, so the dispatcher receives the envelope with
        // its report already set.
        callback.metadata = reportBuilder;
        owner.dispatcher.dispatch(callback);
    }

}
