/*
 * Tests three helpers against live local endpoints. FtpUtil.Send2Server runs against an in-memory
 * FTP server and HttpUtils.Post against a JDK HttpServer that echoes the method and body.
 * UMengManager.SendMessage is checked through the arguments StandIn records. Both servers bind
 * port 0, and the test reads back the port actually assigned.
 */
package com.velrara.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.beldelin.stub.StandIn;
import com.sun.net.httpserver.HttpServer;
import com.umeng.fb.model.Reply;
import com.velrara.sdk.UMengManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Test
    public void send2ServerUploadsTheFileOrGivesFalse() throws Exception {
        FakeFtpServer server = new FakeFtpServer();
        server.setServerControlPort(0);
        server.addUserAccount(new UserAccount("game", "secret", "/"));
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        files.add(new DirectoryEntry("/"));
        server.setFileSystem(files);
        server.start();
        int port = server.getServerControlPort();
        File crash = File.createTempFile("crash", ".log");
        // The bytes include 0, 10, 13 and 127, so a text-mode transfer that rewrote line ends
        // would change the stored file.
        byte[] bytes = {1, 2, 3, 0, 10, 13, 127};
        crash.deleteOnExit();
        Files.write(crash.toPath(), bytes);
        // On success the file lands in the account's root directory under its own base name.
        assertTrue(FtpUtil.Send2Server(crash.getPath(), "127.0.0.1", port, "game", "secret"));
        byte[] stored = new byte[bytes.length];
        InputStream in = ((FileEntry) files.getEntry("/" + crash.getName())).createInputStream();
        assertEquals(bytes.length, in.read(stored));
        assertArrayEquals(bytes, stored);
        // A wrong password, a missing local file and a stopped server each give false rather than
        // an exception.
        assertFalse(FtpUtil.Send2Server(crash.getPath(), "127.0.0.1", port, "game", "wrong"));
        assertFalse(FtpUtil.Send2Server(crash.getPath() + ".none", "127.0.0.1", port, "game", "secret"));
        server.stop();
        assertFalse(FtpUtil.Send2Server(crash.getPath(), "127.0.0.1", port, "game", "secret"));
    }

    @Test
    public void postSendsTheBodyAndGivesTheAnswerJoinedOrNull() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body as one token.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // The echo is method, newline, body, newline. Post returning POSTscore=10 shows it
            // joins the answer's lines with no separator and drops the final line end.
            byte[] answer = (exchange.getRequestMethod() + "\n" + body + "\n").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
        assertEquals("POSTscore=10", HttpUtils.Post(url, "score=10"));
        // A non-ASCII body must round-trip, so Post's encoding of the body and decoding of the
        // answer agree with the server's UTF-8.
        assertEquals("POST积分=10", HttpUtils.Post(url, "积分=10"));
        server.stop(0);
        // With the server stopped, Post gives null instead of throwing.
        assertNull(HttpUtils.Post(url, "score=10"));
    }

    @Test
    public void sendMessageAddsAUserReplyAndSyncsItOnTheUiThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears what StandIn recorded so the sync entry read below comes from this call.
        StandIn.reset();
        UMengManager.SendMessage(activity, "The game froze");
        // SendMessage posts its sync to the main looper; idle runs it. The first argument recorded
        // for sync is the reply list, whose first entry holds the message.
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        List<Reply> sent = (List<Reply>) StandIn.args.get("sync")[0];
        assertEquals("The game froze", sent.get(0).content);
    }
}
