package callback;

/**
 * Answer of the privacy policy dialog.
 */
public interface PolicyCallback {
    void onPolicyAgreed();

    void onPolicyRejected();
}
