/*
 * Contract for getting, clearing and refreshing a token, either directly or as a Task.
 */
package auth.token;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public interface TokenSource {

	String getToken();

	void clearToken();

	Task<String> getTokenAsync();

	void refreshToken() throws IOException;
}
