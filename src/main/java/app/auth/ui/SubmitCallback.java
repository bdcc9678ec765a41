/*
 * Single-method callback that EditorActionListener calls when the user submits.
 */
package app.auth.ui;

public interface SubmitCallback {
    void submit();
}
