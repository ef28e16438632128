package unity;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import messaging.MessageSenderBase;
import messaging.SdkConfig;

import strings.StringDecoder;

public class UnityMessageSender extends MessageSenderBase {
   private final String gameObject = StringDecoder.decode(new byte[]{}, "");

   @Override
   protected boolean sendMessage(String methodName, String data) {
      if (!SdkConfig.getInstance().enabled) {
         Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
         return false;
      } else {
         UnityPlayer.UnitySendMessage(this.gameObject, methodName, data);
         return true;
      }
   }
}
