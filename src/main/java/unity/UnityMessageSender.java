package unity;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import melnoZa.AbstractEventListener;
import melnoZa.ActivityTracker;

import strings.StringDecoder;

public class UnityMessageSender extends AbstractEventListener {
   private final String gameObject = StringDecoder.decode(new byte[]{}, "");

   @Override
   protected boolean track(String methodName, String data) {
      if (!ActivityTracker.getInstance().ready) {
         Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
         return false;
      } else {
         UnityPlayer.UnitySendMessage(this.gameObject, methodName, data);
         return true;
      }
   }
}
