package com.obnefen.eas.management3;

import com.obnefen.eas.standin.Server;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanServer;

/**
 * Drives the console as a browser does: one stand-in server for all tests (started once, on a free
 * port), one session cookie per client, form posts of name/value pairs.
 */
public class ConsoleClient {

    /**
     * Shared by every client and test in this JVM and created only on first use.
     */
    private static Server server;

    private String cookie;
    /**
     * Status of the last request, error codes included; each send overwrites it.
     */
    public int status;

    public static synchronized Server server() throws Exception {
        if (server == null) {
            // Set before the Server is created; ApplicationsTest looks for its files under this
            // directory.
            System.setProperty("eas.home", "target/test-eas-home");
            server = new Server();
            // Port 0 lets the system pick a free port; send asks getPort for the one chosen.
            server.start(0);
        }
        return server;
    }

    public static MBeanServer mbeanServer() throws Exception {
        return server().getMBeanServer();
    }

    /** GET path?query with the pairs name1, value1, name2, value2, ... */
    public String get(String path, String... pairs) throws Exception {
        String query = query(pairs);
        return send("GET", path + (query.length() > 0 ? "?" + query : ""), null, null);
    }

    /** GET of the page's link with the given text, as a browser follows it (status 404 when there is none). */
    public String follow(String page, String text) throws Exception {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(page);
        // Needs the exact markup <a href="...">text</a>. The &amp; in the href is turned back into
        // & as a browser would.
        return send("GET", m.find() ? m.group(1).replace("&amp;", "&") : "/no-such-link", null, null);
    }

    /** The value of the page's hidden nodeId field, which its form sends back. */
    public static String nodeIdField(String page) {
        Matcher m = Pattern.compile("name=\"nodeId\" value=\"([^\"]*)\"").matcher(page);
        // Answers an empty string when the page has no such field.
        return m.find() ? m.group(1) : "";
    }

    /** POST of a form with the pairs name1, value1, ... */
    public String post(String path, String... pairs) throws Exception {
        return send("POST", path, "application/x-www-form-urlencoded", query(pairs).getBytes("UTF-8"));
    }

    /** POST of a multipart form: the pairs, and one file field. */
    public String upload(String path, String fileField, String fileName, byte[] content, String... pairs) throws Exception {
        // nanoTime keeps the boundary unlikely to occur in the content.
        String boundary = "----console" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < pairs.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pairs[i] + "\"\r\n\r\n"
                    + pairs[i + 1] + "\r\n").getBytes("UTF-8"));
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
                + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        // The content goes in raw and unencoded. The CRLF before the closing boundary belongs to
        // the delimiter, not to the file.
        body.write(content);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
        return send("POST", path, "multipart/form-data; boundary=" + boundary, body.toByteArray());
    }

    private String send(String method, String path, String contentType, byte[] body) throws Exception {
        URL url = new URL("http://localhost:" + server().getPort() + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        // Redirects are not followed, so tests see the 302 themselves.
        c.setInstanceFollowRedirects(false);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            OutputStream out = c.getOutputStream();
            out.write(body);
            out.close();
        }
        status = c.getResponseCode();
        String setCookie = c.getHeaderField("Set-Cookie");
        if (setCookie != null) {
            // Only name=value is kept and attributes such as Path are dropped. A new cookie
            // replaces the old session.
            cookie = setCookie.split(";")[0];
        }
        // Error pages are read from the error stream; that stream can be null, which gives an
        // empty page.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[8192];
            // read answers -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0;) {
                page.write(buf, 0, n);
            }
            in.close();
        }
        return page.toString("UTF-8");
    }

    private static String query(String... pairs) throws Exception {
        StringBuffer sb = new StringBuffer();
        // Pairs come as name, value; an odd count throws ArrayIndexOutOfBoundsException.
        // URLEncoder turns spaces into +.
        for (int i = 0; i < pairs.length; i += 2) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(pairs[i], "UTF-8")).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return sb.toString();
    }

    /** The id of a node of this server, as the tree builds it: domain + server + class + text. */
    public static String nodeId(String suffix) {
        // For example, nodeId("JTATreeNodeJTA") gives domain1server1JTATreeNodeJTA. This only fits
        // domain1 and server1.
        return "domain1server1" + suffix;
    }
}
