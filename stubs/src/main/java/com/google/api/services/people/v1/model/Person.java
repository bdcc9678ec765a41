/* Stand-in for the People API's Person (see PeopleService): the fields the app reads. */
package com.google.api.services.people.v1.model;

import java.util.List;

public class Person {
    /**
     * Holds only these three fields, while the People API's Person carries many more.
     */
    private String resourceName;
    private List<Birthday> birthdays;
    private List<Gender> genders;

    public String getResourceName() { return resourceName; }
    public Person setResourceName(String resourceName) { this.resourceName = resourceName; return this; }
    public List<Birthday> getBirthdays() { return birthdays; }
    public Person setBirthdays(List<Birthday> birthdays) { this.birthdays = birthdays; return this; }
    public List<Gender> getGenders() { return genders; }
    public Person setGenders(List<Gender> genders) { this.genders = genders; return this; }
}
