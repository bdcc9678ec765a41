/*
 * Supplies default range, query and get for temporal accessors, leaving isSupported and getLong to
 * subclasses.
 */
package app.temporal;

import time.ChronoField;
import time.TemporalAccessor;
import time.TemporalField;
import time.TemporalQueries;
import time.TemporalQuery;
import time.UnsupportedTemporalTypeException;
import time.ValueRange;

public abstract class BaseAccessor implements TemporalAccessor {

    @Override
    public ValueRange range(TemporalField field) {
        // A ChronoField must pass isSupported and then uses its own fixed range; any other field
        // computes its range from this object.
        if (field instanceof ChronoField) {
            if (isSupported(field) == false) {
                throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
            }
            return field.range();
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        // Zone, chronology and era queries return null; every other query is asked to read this
        // object.
        if (query == TemporalQueries.ZONE_ID || query == TemporalQueries.CHRONOLOGY || query == TemporalQueries.ERA_QUERY) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override
    public int get(TemporalField field) {
        return range(field).checkValidIntValue(getLong(field), field);
    }

}
