package remote;

import android.util.Log;

import callbacks.MessageListenerBase;

import util.LogUtil;

import event.EventCenter;
import event.EventKey;

import java.nio.ByteBuffer;

import model.ServiceEvent;

import org.json.JSONObject;


import stats.ConnectionStats;

import socket.OpenListener;
import socket.SocketClient;

import strings.StringDecoder;

public class ServiceManager {
   private static final String TAG = StringDecoder.decode(new byte[]{}, "");
   private static ServiceManager instance;
   private long lastTimestamp;
   private SocketClient client;

   public static ServiceManager getInstance() {
      if (instance == null) {
         instance = new ServiceManager();
      }

      return instance;
   }

   public void init() {
      RemoteBridge.getInstance().init();
   }

   public SocketClient getClient() {
      return this.client;
   }

   public long getTimestamp() {
      return this.lastTimestamp > 0L ? this.lastTimestamp : System.currentTimeMillis();
   }

   public ServiceManager() {
      this.lastTimestamp = 0L;
   }

   public void start() {
      if (this.client != null) {
         this.client.recycle();
         this.client = null;
      }

      this.client = new SocketClient();
      this.client.setVerboseLogging(LogUtil.isDebug());
      this.client.setOpenListener(new OpenListener() {
         @Override
         public void onOpen(SocketClient client, JSONObject patch) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            ConnectionStats.getInstance().onConnectSuccess();
            EventCenter.getInstance().dispatch(EventKey.EVENT_OPEN, null);
         }
      });
      this.client.setMessageListener(new MessageListenerBase() {
         @Override
         public void onMessage(String message) {
            try {
               ServiceEvent event = new ServiceEvent();
               event.data = message;
               EventCenter.getInstance().dispatch(EventKey.EVENT_MESSAGE, event);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
      RemoteBridge.getInstance().sendInitialEvents();
      ConnectionStats.getInstance().onConnectStart();
      this.client.start();
   }

   public void sendBytes(byte[] message) {
      if (this.client != null) {
         this.client.sendBytes(ByteBuffer.wrap(message));
      }

   }

   public void setVerbose(int level, String text) {
      if (this.client != null) {
         this.client.setVerbose(level, text);
      }

   }

   public void sendText(String text) {
      if (this.client != null) {
         this.client.sendText(text);
      }

   }
}
