/*
 * Performs a login from a message bundle. It picks a host and port from the demo or live server
 * lists by login type, server mode and connection index. It stores them, the prefixed login id and
 * the password in the session, connects, and sends a login map with the credentials, device
 * properties, server address and group. A failure to connect or send marks the app disconnected,
 * notifies clients twice and returns false.
 */
package com.lannevio.android.app.service.processor;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;

import com.lannevio.android.app.AppConfig;
import com.lannevio.android.app.StringPair;
import com.lannevio.android.app.enums.Login_Type;
import com.lannevio.android.app.service.FxMobileTraderService;
import com.lannevio.android.app.util.FormatUtils;
import com.lannevio.android.app.util.HttpUtil;
import com.lannevio.android.app.util.MessageMap;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

public class LoginProcessor implements MessageProcessor {
	private final String tag = "LoginProcessor";

	public boolean process(Message msg, FxMobileTraderService service) {
		
		boolean done = true;
			
		Bundle data = msg.getData();
		String loginType = data.getString("ptype");
		String loginId = data.getString("login_id");
		int connectionIndex = data.getInt("connidx");
		// The login id is stored and sent with AppConfig.loginIdPrefix in front.
		String mfcMobileSign=AppConfig.loginIdPrefix + loginId;
		service.app.session.setLoginId(mfcMobileSign);
		String host;
		int port;

		String rpgp;
		if ("DEMO".equals(loginType)) {
			// An index of -1, or one past the list's end, falls back to the single default server.
			// For example, index 2 with two demo servers uses demoServer. 15000 is the fallback
			// value given to parseInt here and in each branch below.
			if (connectionIndex == -1 || connectionIndex >= service.app.demoServers.size()) {
				host = service.app.demoServer.name;
				port = FormatUtils.parseInt(service.app.demoServer.value, 15000);
			} else {
				StringPair sp = service.app.demoServers.get(connectionIndex);
				host = sp.name;
				port = FormatUtils.parseInt(sp.value, 15000);
			}
			rpgp = AppConfig.demoGroup;
			service.app.demoMode = true;
		} else {
			// Live logins choose between two server sets: mode 1 uses liveServers with webServer
			// as fallback, and any other mode uses altLiveServers with backupServer.
			if (AppConfig.getServerMode() == 1) {
				if (connectionIndex == -1 || connectionIndex >= service.app.liveServers.size()) {
					host = service.app.webServer.name;
					port = FormatUtils.parseInt(service.app.webServer.value, 15000);
				} else {
					StringPair sp = service.app.liveServers.get(connectionIndex);
					host = sp.name;
					port = FormatUtils.parseInt(sp.value, 15000);
				}
			} else {
				if (connectionIndex == -1 || connectionIndex >= service.app.altLiveServers.size()) {
					host = service.app.backupServer.name;
					port = FormatUtils.parseInt(service.app.backupServer.value, 15000);
				} else {
					StringPair sp = service.app.altLiveServers.get(connectionIndex);
					host = sp.name;
					port = FormatUtils.parseInt(sp.value, 15000);
				}
			}
			rpgp = AppConfig.liveGroup;
			service.app.demoMode = false;
		}

		InetAddress inetaddr = null;

		// A resolution failure leaves inetaddr null, which only changes the serverip value below
		// and does not stop the login.
		try {
			inetaddr = InetAddress.getByName(host);
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		
		String password = data.getString("password");
		service.app.session.setHost(host);
			
		service.app.session.setPort(port);
		service.app.session.setPassword(password);

		try {
			// Connecting comes before the login map is built, so a failed connect skips the send
			// and goes to the outer catch.
			service.connect(host, port);

			MessageMap lm = MessageMap.create(1, 1);
			// An exception while reading these system properties is ignored and the login
			// continues.
			try {
				lm.put("java.version", System.getProperty("java.version"));
				lm.put("os.arch", System.getProperty("os.arch"));
				lm.put("os.name", System.getProperty("os.name"));
				lm.put("os.version", System.getProperty("os.version"));
				lm.put("user.dir", System.getProperty("user.dir"));
				lm.put("user.home", System.getProperty("user.home"));
			} catch (Exception ex) {
			}
			lm.put("appver","5.2.8");
			lm.put("myid", mfcMobileSign);
			lm.put("myname", mfcMobileSign);
			lm.put("passwd", password);
			lm.put("role", "2");
			lm.put("login_type",Login_Type.M);
			
           
			// serverip is host/address when the lookup succeeded, otherwise just the host name.
			if (inetaddr != null) {
				lm.put("serverip", (host + "/" + inetaddr.getHostAddress()));
			}else{
				lm.put("serverip", host);
			}
			lm.put("rpgp", rpgp);
			lm.put("ptype", "a");
			if(AppConfig.tradeCurrency!=null){
				lm.put("trade_curr", AppConfig.tradeCurrency);
			}
			// Hosts starting with 127.0.0 or 192.168 skip the HTTP read whose result is sent as
			// selfip.
			if (host != null && !host.startsWith("127.0.0") && !host.startsWith("192.168")) {
				try {
					URL urlSelfIP = new URL("http://echoserver.example:17000");
					String ip = HttpUtil.readString(urlSelfIP);
					if (ip != null) {
						lm.put("selfip", ip);
					}
				} catch (MalformedURLException malformedurlexception2) {
					malformedurlexception2.printStackTrace();
				}
			}

			// If reading Wi-Fi info fails, the exception is printed and the login is still sent
			// without the MAC entries.
			try{
				WifiManager wm = (WifiManager)service.getSystemService(Context.WIFI_SERVICE);
				lm.put("network.mac", wm.getConnectionInfo().getMacAddress());
				lm.put("identifier", wm.getConnectionInfo().getMacAddress());
			} catch (Exception e) {
				e.printStackTrace();
			}

			service.connection.send(lm.build(true));
			// relogPending is cleared only after the login map has been handed to the connection.
			service.relogPending = false;
		} catch (Exception e) {
            done = false;
            service.app.connected = false;
			service.notifyClients(FxMobileTraderService.UI_IDLE, null);
			service.notifyClients(0, null);
			e.printStackTrace();
		}
		return done;
	}
}
