/*
 * Calls the backend's cloud functions through ParseCloud and checks what they did through the REST
 * helpers and the mail folder. updateScore moves a post's score by an amount set by the action,
 * and resendEmailVerification writes one more mail to the user's address. Each must answer an
 * error for an unknown action, post or user.
 */
package am.sam.lovebridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.parse.ParseCloud;
import com.parse.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CloudFunctionsTest extends Backend {

    /**
     * Passes only if the call throws a ParseException that carries a message.
     */
    private static void callExpectingError(String function, Map<String, Object> params) {
        try {
            ParseCloud.callFunction(function, params);
            fail(function + " answered no error");
        } catch (ParseException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    @Test
    public void updateScoreMovesTheScoreByAction() throws Exception {
        String postId = post("scored", 0, "");
        // Each pair is an action and the score after it, starting from 0: +1 to 1, +2 to 3, +3 to
        // 6, then -2 to 4 and -3 to 1.
        int[][] steps = {{1, 1}, {2, 3}, {3, 6}, {4, 4}, {5, 1}};
        for (int[] step : steps) {
            Map<String, Object> params = new HashMap<>();
            params.put("action", step[0]);
            params.put("postId", postId);
            ParseCloud.callFunction("updateScore", params);
            assertEquals(step[1], rest("GET", "classes/Post/" + postId, null).getInt("score"));
        }
        Map<String, Object> unknown = new HashMap<>();
        unknown.put("action", 9);
        unknown.put("postId", postId);
        // Action 9, and after it a post id that does not exist, must each fail.
        callExpectingError("updateScore", unknown);
        unknown.put("action", 1);
        unknown.put("postId", "noSuchPost");
        callExpectingError("updateScore", unknown);
    }

    @Test
    public void resendEmailVerificationSendsANewMail() throws Exception {
        // A fresh address, so that mails from earlier runs are not counted.
        String email = "cloud" + System.nanoTime() + "@example.com";
        String userId = rest("POST", "users", "{\"username\":\"c" + System.nanoTime() % 100000000
                + "\",\"password\":\"pw\",\"email\":\"" + email + "\"}").getString("objectId");
        // Signing up with an email writes the first verification mail, and the function must add a
        // second.
        await(() -> mails(email).size() == 1);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        ParseCloud.callFunction("resendEmailVerification", params);
        await(() -> mails(email).size() == 2);

        params.put("userId", "noSuchUser");
        callExpectingError("resendEmailVerification", params);
    }
}
