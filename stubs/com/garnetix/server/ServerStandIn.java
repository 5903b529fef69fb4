/*
 * A stand-in for the logon/upload server, which can't be had here. It listens on 127.0.0.1 and
 * serves POST /docs/android: action=logon and action=processScans, answering from the accounts
 * file (stubs/accounts.txt, re-read on every request) and the posted form.
 */
package com.garnetix.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerStandIn {

    private final HttpServer server;
    private final File accountsFile;

    private ServerStandIn(HttpServer server, File accountsFile) {
        this.server = server;
        this.accountsFile = accountsFile;
    }

    /** Port 0 takes any free port. Fails when the accounts file can't be read. */
    public static ServerStandIn start(int port, File accountsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ServerStandIn standIn = new ServerStandIn(server, accountsFile);
        standIn.accounts();
        server.createContext("/docs/android", standIn::handle);
        server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String action = form.getOrDefault("action", "");
            Map<String, List<String>> account = accounts().get(form.get("user"));
            if (!"POST".equals(exchange.getRequestMethod()) || !action.equals("logon") && !action.equals("processScans")) {
                status = 400;
                body = "Unknown action: " + exchange.getRequestMethod() + " " + action;
            } else if (account == null || !value(account, "password").equals(form.get("pwd"))) {
                body = "Result=-1\nmessage=Unknown user or wrong password";
            } else if (action.equals("logon")) {
                body = logon(account);
            } else {
                body = processScans(account, form.getOrDefault("barcodes", ""));
            }
        } catch (IOException e) {
            status = 500;
            body = "Accounts file unreadable: " + e;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The status line, then Project (the app reads it at line 1), Layout and Location lines. */
    private String logon(Map<String, List<String>> account) {
        String custProj = value(account, "customer") + "$" + value(account, "project") + "$";
        StringBuilder body = new StringBuilder("Result=0\nProject=" + custProj);
        for (String layout : values(account, "layout")) {
            body.append("\nLayout=").append(custProj).append(field(layout, 0)).append("$").append(field(layout, 1));
        }
        for (String loc : values(account, "location")) {
            body.append("\nLocation=").append(field(loc, 0)).append("\t").append(field(loc, 1));
            if (!field(loc, 2).isEmpty()) {
                body.append("\t\t").append(field(loc, 2));
            }
        }
        return body.toString();
    }

    /** Matches each posted line against the user's location barcodes and EPCs, ignoring case. */
    private String processScans(Map<String, List<String>> account, String barcodes) {
        int received = 0;
        int matched = 0;
        StringBuilder report = new StringBuilder();
        for (String line : barcodes.split("\n")) {
            String code = line.trim();
            if (code.isEmpty()) {
                continue;
            }
            received++;
            String found = "unknown";
            for (String loc : values(account, "location")) {
                if (code.equalsIgnoreCase(field(loc, 0)) || code.equalsIgnoreCase(field(loc, 2))) {
                    found = "location " + field(loc, 0) + " " + field(loc, 1);
                    matched++;
                    break;
                }
            }
            report.append("\n").append(code).append(": ").append(found);
        }
        return "counts=" + received + " received, " + matched + " matched\nmessages=" + (received - matched) + " unknown\nreport=" + report;
    }

    /** User name -> (key -> values in file order). */
    private Map<String, Map<String, List<String>>> accounts() throws IOException {
        Map<String, Map<String, List<String>>> accounts = new HashMap<>();
        Map<String, List<String>> account = null;
        for (String line : Files.readAllLines(accountsFile.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.startsWith("[") && line.endsWith("]")) {
                account = new HashMap<>();
                accounts.put(line.substring(1, line.length() - 1).trim(), account);
            } else if (account != null && !line.startsWith("#") && line.indexOf('=') > 0) {
                String key = line.substring(0, line.indexOf('=')).trim();
                account.computeIfAbsent(key, k -> new ArrayList<>()).add(line.substring(line.indexOf('=') + 1).trim());
            }
        }
        return accounts;
    }

    private static List<String> values(Map<String, List<String>> account, String key) {
        return account.getOrDefault(key, List.of());
    }

    private static String value(Map<String, List<String>> account, String key) {
        return values(account, key).isEmpty() ? "" : values(account, key).get(0);
    }

    /** The i-th " | "-separated field of a value, trimmed; "" when absent. */
    private static String field(String value, int i) {
        String[] fields = value.split("\\|");
        return i < fields.length ? fields[i].trim() : "";
    }

    /** Args: port [accountsFile]. Prints the url and keeps running. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String file = args.length > 1 ? args[1] : System.getProperty("garnetix.accounts.file", "stubs/accounts.txt");
        try {
            System.out.println(start(port, new File(file)).url());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
