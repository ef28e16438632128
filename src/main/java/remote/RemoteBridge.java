package remote;

import net.ResultCallback;

import com.appsflyer.GsonHolder;

import event.EventCenter;
import event.OnEventListener;
import event.EventKey;

import model.ServiceEvent;
import protocol.BaseMessage;

import okhttp3.Response;

import socket.ResponseListener;

import strings.StringDecoder;

public class RemoteBridge implements OnEventListener {
   private static RemoteBridge instance;

   public static RemoteBridge getInstance() {
      if (instance == null) {
         instance = new RemoteBridge();
      }

      return instance;
   }

   public void init() {
      WelteLor.SessionClock.getInstance().init();
      WelteLor.EventRouter.getInstance().init();
   }

   private boolean isAvailable() {
      return ServiceManager.getInstance().getClient() != null;
   }

   private void fetch(final String eventName, ResultCallback callback) {
      if (this.isAvailable()) {
         ServiceManager.getInstance().getClient().fetch(eventName, callback);
      }
   }

   private void sendEvent(final String eventName) {
      ServiceManager.getInstance().getClient().fetch(eventName, new ResultCallback() {
         @Override
         public void onResult(Response result) {
            try {
               if (result != null && result.body() != null) {
                  String content = result.body().string();
                  ServiceEvent event = new ServiceEvent();
                  event.data = content;
                  event.eventName = eventName;
                  EventCenter.getInstance().dispatch(EventKey.FETCH_RESULT, event);
                  EventCenter.getInstance().dispatch(EventKey.FETCH_RESULT_RELAY, event);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   public void sendInitialEvents() {
      if (this.isAvailable()) {
         this.sendEvent(StringDecoder.decode(new byte[]{}, ""));
         this.sendEvent(StringDecoder.decode(new byte[]{}, ""));
         this.sendEvent(StringDecoder.decode(new byte[]{}, ""));
         this.sendEvent(StringDecoder.decode(new byte[]{}, ""));
      }

   }

   public boolean send(final String eventName, BaseMessage<?> event, final ResponseListener listener) {
      return !this.isAvailable() ? false : ServiceManager.getInstance().getClient().send(eventName, GsonHolder.getGson().toJson(event), new ResultCallback() {
         @Override
         public void onResult(Response result) {
            try {
               if (result != null && result.body() != null) {
                  String content = result.body().string();
                  ServiceEvent reply = new ServiceEvent();
                  reply.data = content;
                  reply.eventName = eventName;
                  if (listener != null) {
                     listener.onEvent(reply);
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

   @Override
   public void onEvent(EventKey key, Object data) {
   }
}
