/*
 * Runs HttpPostTask against a local TrustEyeServer, made with port 0 and asked for its port. Each
 * post sets the host and certificate test mode "1" and installs a listener that appends the body,
 * or "failure", to answers. It then waits for the task and drains the main looper before reading
 * the latest answer. The tests cover keeping a login token for later calls, failing without a
 * login, leaving the JVM default hostname verifier unchanged, and reporting data that cannot be
 * built as a failure.
 */
package com.belnonex.mobile_phone.trusteyelib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import trusteye.TrustEyeServer;

@RunWith(RobolectricTestRunner.class)
public class HttpPostTaskTest {
    private TrustEyeServer server;
    /**
     * Collects answers across every post in a test, so a test can also count the listener calls.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TrustEyeServer(0);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test keeps servers from piling up across tests.
        server.stop();
    }

    /** Posts through a task to the stand-in server; the answer is the body, or "failure". */
    private String post(String url, boolean needAuth) throws Exception {
        return post(new HttpPostTask(url, needAuth));
    }

    private String post(HttpPostTask task) throws Exception {
        task.setHostName("localhost:" + server.getPort());
        task.setCertificateTestMode("1");
        task.setListener(new HttpPostListener() {
            public void postCompletion(byte[] data) {
                answers.add(new String(data));
            }

            public void postFailure() {
                answers.add("failure");
            }
        });
        // get waits up to 20 seconds for the background work; idle then runs anything queued on
        // the main looper, so the listener has answered before the list is read.
        task.execute().get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return answers.get(answers.size() - 1);
    }

    @Test
    public void aLoginsTokenIsKeptAndAcceptedByTheNextCall() throws Exception {
        // Only the login path is given a leading slash, and it is the only post made with needAuth
        // true.
        JSONObject login = new JSONObject(post("/" + WebConstants.URL_LOGIN, true));
        String token = login.getString("restToken");
        assertEquals("AAAAAA", login.getString("sysId"));

        // A new task carries the token from the earlier login, so the token is held beyond any one
        // task instance.
        JSONObject answer = new JSONObject(post(WebConstants.URL_FACE_VERIFICATION, false));
        assertEquals(token, answer.getString("restToken"));
        assertEquals(WebConstants.URL_FACE_VERIFICATION, answer.getString("path"));
    }

    @Test
    public void aCallWithNoLoginBehindItFails() throws Exception {
        // Exactly one answer shows that the failure was reported once and nothing else was.
        assertEquals("failure", post(WebConstants.URL_PASSPORT_VERIFICATION, false));
        assertEquals(1, answers.size());
    }

    @Test
    public void certificateTestModeLeavesTheDefaultHostnameVerifierAlone() throws Exception {
        HostnameVerifier before = HttpsURLConnection.getDefaultHostnameVerifier();
        post("/" + WebConstants.URL_LOGIN, true);
        // assertSame shows that certificate test mode did not replace the JVM-wide default
        // verifier.
        assertSame(before, HttpsURLConnection.getDefaultHostnameVerifier());
    }

    @Test
    public void aPostWhoseDataCannotBeBuiltFails() throws Exception {
        HttpPostTask task = new HttpPostTask(WebConstants.URL_FACE_VERIFICATION);
        // A null byte array must surface as a listener failure, not as an exception out of
        // execute.
        task.addByte("faceImage", null);
        assertEquals("failure", post(task));
    }
}
