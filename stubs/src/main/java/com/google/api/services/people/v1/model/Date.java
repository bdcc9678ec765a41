/* Stand-in for the People API's Date (see PeopleService): a year, month and day, each may be unset. */
package com.google.api.services.people.v1.model;

public class Date {
    private Integer year;
    private Integer month;
    private Integer day;

    public Integer getYear() { return year; }
    public Date setYear(Integer year) { this.year = year; return this; }
    public Integer getMonth() { return month; }
    public Date setMonth(Integer month) { this.month = month; return this; }
    public Integer getDay() { return day; }
    public Date setDay(Integer day) { this.day = day; return this; }
}
