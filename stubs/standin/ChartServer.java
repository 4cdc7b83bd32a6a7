// Stand-in for the chart data server that ChartBuilder's host and ports point at (chart.example here):
// the history port logs the loader in (RC4 platform login), lists the instruments of the data file and
// answers *GET ALL DATA*symbol*interval with the file's minute bars aggregated to that interval; the
// stream port takes the *LOGIN* line and streams the file's ticks as "Q | symbol | bid | ask | epochMillis".
// Data: stubs/data/chart-bars.csv.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ChartServer {
    public static final String DATA = "stubs/data/chart-bars.csv";
    /** Interval code (the library's Interval.getCode) to minutes; others have no bars here. */
    static final Map<Integer, Integer> MINUTES = Map.of(1, 1, 6, 5, 7, 15, 8, 30, 2, 60, 10, 240, 3, 1440);

    final ServerSocket history;
    final ServerSocket feed;
    /** symbol -> decimals, in file order. */
    final Map<String, Integer> decimals = new LinkedHashMap<>();
    final List<String[]> bars = new ArrayList<>();
    final List<String[]> ticks = new ArrayList<>();
    final List<Socket> feedClients = new CopyOnWriteArrayList<>();
    /** The first line each feed client sent. */
    public final List<String> feedFirstLines = new CopyOnWriteArrayList<>();
    /** symbol*interval code of each history request. */
    public final List<String> historyRequests = new CopyOnWriteArrayList<>();

    public ChartServer(String host, int historyPort, int feedPort, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] f = line.split(",");
            if (f[0].equals("BAR")) {
                decimals.putIfAbsent(f[1], Integer.parseInt(f[2]));
                bars.add(f);
            } else if (f[0].equals("TICK"))
                ticks.add(f);
        }
        InetAddress address = InetAddress.getByName(host);
        history = new ServerSocket(historyPort, 10, address);
        feed = new ServerSocket(feedPort, 10, address);
    }

    public ChartServer start() {
        accept(history, true);
        accept(feed, false);
        return this;
    }

    public void close() throws IOException {
        history.close();
        feed.close();
        dropFeeds();
    }

    /** Sends the file's ticks for the symbol to every logged-in feed client. */
    public void sendTicks(String symbol) throws Exception {
        for (String[] t : ticks)
            if (t[1].equals(symbol))
                for (Socket s : feedClients)
                    write(s, "Q | " + symbol + " | " + t[2] + " | " + t[3] + " | " + utc("yyyyMMddHHmmss", t[4]) + "\n");
    }

    /** Closes every feed connection. */
    public void dropFeeds() throws IOException {
        for (Socket s : feedClients)
            s.close();
        feedClients.clear();
    }

    private void accept(ServerSocket server, boolean isHistory) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread session = new Thread(() -> serve(s, isHistory));
                    session.setDaemon(true);
                    session.start();
                } catch (IOException ex) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket s, boolean isHistory) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            if (isHistory)
                serveHistory(s, in);
            else
                serveFeed(s, in);
        } catch (Exception ex) {
            // the client went away
        }
    }

    /** A valid first line is *LOGIN*site|from|to* with from within ten minutes of the UTC clock. */
    private void serveFeed(Socket s, BufferedReader in) throws Exception {
        String line = in.readLine();
        String[] token = line != null && line.startsWith("*LOGIN*") && line.endsWith("*")
                ? line.substring(7, line.length() - 1).split("\\|") : new String[0];
        if (token.length != 3 || Math.abs(utc("yyyyMMddHHmm", token[1]) - System.currentTimeMillis()) > 600_000) {
            feedFirstLines.add(String.valueOf(line));
            s.close();
            return;
        }
        feedClients.add(s);
        feedFirstLines.add(line);
        while (in.readLine() != null) { }
        feedClients.remove(s);
    }

    private void serveHistory(Socket s, BufferedReader in) throws Exception {
        byte[] key = new byte[8];
        new SecureRandom().nextBytes(key);
        for (int i = 0; i < key.length; i++)
            key[i] = (byte) ('a' + (key[i] & 15));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.equals("*REQUEST ID*") || line.startsWith("*CUSTOMER ID*")) {
                StringBuilder list = new StringBuilder("*INSTRUMENT_START*");
                int index = 0;
                for (Map.Entry<String, Integer> e : decimals.entrySet()) {
                    long count = bars.stream().filter(b -> b[1].equals(e.getKey())).count();
                    list.append(e.getKey()).append('|').append(e.getValue()).append("|0|0|0|1|1|false|1|")
                            .append(index++).append("|1|1=").append(count).append("|,");
                }
                write(s, list.append("*INSTRUMENT_END*\r\n").toString());
                StringBuilder login = new StringBuilder("*PLATFORM_LOGIN*");
                for (int i = 0; i < key.length; i++)
                    login.append(i > 0 ? "," : "").append(((key[i] & 255) + 123) % 256);
                write(s, login.append("\r\n").toString());
            } else if (line.startsWith("*PLATFORM_LOGIN*")) {
                String[] f = line.split("\\*");
                boolean ok = f.length > 2 && new String(rc4(key, fromHex(f[2])), StandardCharsets.UTF_8).equals("mF");
                write(s, ok ? "*SUC_PLATFORM_LOGIN*" + toHex(rc4(key, "chart|2099-12-31".getBytes(StandardCharsets.UTF_8))) + "*\r\n"
                        : "*PLATFORM_FAIL_LOGIN*\r\n");
            } else if (line.startsWith("*GET ALL DATA*")) {
                String[] f = line.substring(14).split("\\*");
                historyRequests.add(f[0] + "*" + f[1]);
                sendHistory(s, f[0], Integer.parseInt(f[1]));
            }
        }
    }

    /** Bars of the interval, 50 a line: a T token with the start time, then minutes since the bar before. */
    private void sendHistory(Socket s, String symbol, int code) throws Exception {
        Integer minutes = MINUTES.get(code);
        List<long[]> out = new ArrayList<>(); // start ms, open, high, low, close, volume (scaled)
        int places = decimals.getOrDefault(symbol, 0);
        for (String[] b : bars) {
            if (!b[1].equals(symbol) || minutes == null)
                continue;
            long start = utc("yyyyMMddHHmm", b[3]) / 60_000 / minutes * minutes * 60_000;
            long[] v = { start, scale(b[4], places), scale(b[5], places), scale(b[6], places), scale(b[7], places), Long.parseLong(b[8]) };
            long[] last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (last != null && last[0] == start) {
                last[2] = Math.max(last[2], v[2]);
                last[3] = Math.min(last[3], v[3]);
                last[4] = v[4];
                last[5] += v[5];
            } else
                out.add(v);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; i < out.size(); i += 50) {
            StringBuilder line = new StringBuilder();
            for (int j = i; j < Math.min(out.size(), i + 50); j++) {
                long[] v = out.get(j);
                if (j > i)
                    line.append(';').append((v[0] - out.get(j - 1)[0]) / 60_000);
                else
                    line.append("TS").append(symbol).append('>').append(code).append('>').append(format.format(v[0]));
                line.append('|').append(v[1]).append('+').append(v[2] - v[1]).append('-').append(v[2] - v[3])
                        .append('+').append(v[4] - v[3]).append('|').append(v[5]).append('|').append(v[4] - v[3]);
            }
            write(s, line.append("\r\n").toString());
        }
        write(s, "*DATA_END*" + symbol + "*" + code + "*\r\n");
    }

    private static long scale(String price, int places) {
        return new BigDecimal(price).movePointRight(places).longValueExact();
    }

    private static long utc(String pattern, String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(text).getTime();
    }

    private static byte[] rc4(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("ARCFOUR");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
        return cipher.doFinal(data);
    }

    private static byte[] fromHex(String text) {
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return data;
    }

    private static String toHex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data)
            text.append(String.format("%02X", b & 255));
        return text.toString();
    }

    private static synchronized void write(Socket s, String text) throws IOException {
        OutputStream out = s.getOutputStream();
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
