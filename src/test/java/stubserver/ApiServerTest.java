package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

/** Login by the code the server issued, then a call that needs the token (through the JVM proxy). */
public class ApiServerTest {
    @Before
    public void setUp() {
        ApiServer.reset();
    }

    private static JsonObject post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api-server.example/api/" + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void codeLoginGivesTokenForGuardedCalls() throws Exception {
        assertEquals(200, post("code/scode", "type=login&account=13900000009", null).get("code").getAsInt());
        String code = ApiServer.issuedCode("13900000009");
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(400, post("user/mlogin", "mobile=13900000009&code=" + wrong, null).get("code").getAsInt());

        JsonObject login = post("user/mlogin", "mobile=13900000009&code=" + code, null);
        assertEquals(200, login.get("code").getAsInt());
        String token = login.getAsJsonObject("data").get("token").getAsString();
        assertEquals(400, post("user/mlogin", "mobile=13900000009&code=" + code, null).get("code").getAsInt());

        assertEquals(401, post("user/uinfo", "", null).get("code").getAsInt());
        assertEquals(401, post("user/uinfo", "", "bad").get("code").getAsInt());
        JsonObject me = post("user/uinfo", "", token);
        assertEquals("13900000009", me.getAsJsonObject("data").get("mobile").getAsString());
        assertTrue(me.getAsJsonObject("data").get("avatar").getAsString().startsWith("http://api-server.example/img/"));
    }
}
