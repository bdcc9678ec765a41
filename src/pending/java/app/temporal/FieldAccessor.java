/*
 * Exposes a single value as ChronoField.PRIMARY and can write that value into another temporal;
 * the value is read from the ValueHolder that the concrete class must also be. Every other
 * ChronoField is unsupported, while other field types are asked to handle this object themselves.
 */
package app.temporal;

import era.FieldAdjuster;
import era.ValueHolder;

import time.ChronoField;
import time.ChronoUnit;
import time.Temporal;
import time.TemporalField;
import time.TemporalQueries;
import time.TemporalQuery;
import time.UnsupportedTemporalTypeException;

public abstract class FieldAccessor extends BaseAccessor implements FieldAdjuster {

    @Override
    public final boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return field == ChronoField.PRIMARY;
        }
        return field != null && field.isSupportedBy(this);
    }

    @Override
    public final Temporal adjustInto(Temporal temporal) {
        // Casting this to ValueHolder throws ClassCastException if a subclass is not one.
        return temporal.withValue(((ValueHolder) this).value, ChronoField.PRIMARY);
    }

    @Override
    public final <R> R query(TemporalQuery<R> query) {
        // Unlike the base class, an era query answers ChronoUnit.ERAS, while the listed context
        // queries return null.
        if (query == TemporalQueries.ERA_QUERY) {
            return (R) ChronoUnit.ERAS;
        } else if (query == TemporalQueries.CHRONOLOGY || query == TemporalQueries.PRECISION || query == TemporalQueries.ZONE_ID || query == TemporalQueries.OFFSET || query == TemporalQueries.LOCAL_DATE || query == TemporalQueries.LOCAL_TIME) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override
    public final int get(TemporalField field) {
        // PRIMARY skips the range check and returns the held value directly.
        if (field == ChronoField.PRIMARY) {
            return ((ValueHolder) this).value;
        }
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public final long getLong(TemporalField field) {
        if (field == ChronoField.PRIMARY) {
            return ((ValueHolder) this).value;
        } else if (field instanceof ChronoField) {
            // Other ChronoFields throw here, matching isSupported.
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

}
