package app.image

import org.threeten.bp.format.DateTimeFormatter

/**
 * The ISO-8601 date-time with offset that the backend's timestamps use, e.g. "2023-05-01T10:00:00Z".
 */
val isoFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
