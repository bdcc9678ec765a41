/*
 * Stand-in for the Google People API client (com.google.apis:google-api-services-people; the API is a
 * Google service that can't be reached here). people().get("people/me") answers the Google account
 * signed in on the device (GoogleSignIn.getLastSignedInAccount, as the sign-in stand-ins hold it), when the
 * server auth code is that account's, with the birthday and gender that a test
 * or the start sets on its profile (setProfile). Another code, or no account, is refused.
 */
package com.google.api.services.people.v1;

import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.Date;
import com.google.api.services.people.v1.model.Gender;
import com.google.api.services.people.v1.model.Person;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PeopleService {

    private static final Map<String, Object[]> PROFILES = new HashMap<>();
    private final Context context;
    private final String serverAuthCode;

    /**
     * Unlike the real client, which is built through its Builder from an HTTP transport, a JSON
     * factory and a request initializer, this one takes a Context and a server auth code. Its
     * execute checks the code against the signed-in account and makes no API call.
     */
    public PeopleService(Context context, String serverAuthCode) {
        this.context = context.getApplicationContext();
        this.serverAuthCode = serverAuthCode;
    }

    /** Test/start hook, not in the real API: the birthday and gender on the profile of the account with this e-mail. */
    public static synchronized void setProfile(String email, Date birthday, String gender) {
        PROFILES.put(email, new Object[] {birthday, gender});
    }

    public People people() {
        return new People();
    }

    public class People {
        public Get get(String resourceName) {
            return new Get(resourceName);
        }
    }

    public class Get {
        private final String resourceName;
        /**
         * Without a field mask this returns a Person holding only its resource name, whereas the
         * real API rejects a get that has no personFields.
         */
        private String personFields = "";

        Get(String resourceName) {
            this.resourceName = resourceName;
        }

        public Get setPersonFields(String personFields) {
            this.personFields = personFields;
            return this;
        }

        public Person execute() throws IOException {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            if (account == null || serverAuthCode == null || !serverAuthCode.equals(account.getServerAuthCode())) {
                throw new IOException("401 Unauthorized: the server auth code is not the signed-in account's");
            }
            if (!"people/me".equals(resourceName)) throw new IOException("404 Not Found: " + resourceName);
            Object[] profile;
            synchronized (PeopleService.class) {
                profile = PROFILES.get(account.getEmail());
            }
            Person person = new Person();
            person.setResourceName(resourceName);
            if (profile != null && profile[0] != null && personFields.contains("birthdays")) {
                person.setBirthdays(Collections.singletonList(new Birthday().setDate((Date) profile[0])));
            }
            if (profile != null && profile[1] != null && personFields.contains("genders")) {
                person.setGenders(Collections.singletonList(new Gender().setValue((String) profile[1])));
            }
            return person;
        }
    }
}
