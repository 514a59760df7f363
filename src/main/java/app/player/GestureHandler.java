/*
 * Turns touch gestures on the player surface into seek, volume and brightness changes, held in a
 * shared GestureController. onDown snapshots the starting state into the controller: volume and
 * brightness as 0–100 percentages, and playback position and duration scaled down by 1000. The
 * first onScroll after each onDown picks a mode from the drag direction and where the drag
 * started. That scroll and every later one in the drag move the matching value in fixed steps,
 * clamp it and report it through the controller's playerListener. Tap callbacks go to the
 * controller itself, acting as its double-tap listener.
 */
package app.player;

import android.app.Activity;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;

import static app.core.ExtensionsKt.dpToPx;

import com.quadevik.player.pcore.LpVideoPlayActivityLite;

public final class GestureHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

   public final GestureController controller;

   /**
    * Set to the controller in the constructor, so GestureController must itself implement
    * OnDoubleTapListener; the null checks below return false when it is absent.
    */
   public final GestureDetector.OnDoubleTapListener doubleTapListener;

   public GestureHandler(GestureController controller) {
      this.controller = controller;
      this.doubleTapListener = controller;
   }

   @Override
   public boolean onDoubleTap(MotionEvent e) {
      GestureDetector.OnDoubleTapListener listener = doubleTapListener;
      return listener != null ? listener.onDoubleTap(e) : false;
   }

   @Override
   public boolean onDoubleTapEvent(MotionEvent e) {
      GestureDetector.OnDoubleTapListener listener = doubleTapListener;
      return listener != null ? listener.onDoubleTapEvent(e) : false;
   }

   @Override
   public boolean onDown(MotionEvent e) {
      if (e == null) {
         return false;
      } else {
         // Arms mode selection for the next onScroll and clears the previous drag's mode.
         this.controller.gestureActive = true;
         this.controller.gestureMode = 0;
         int newvalue = 0;
         VideoSizeListener videoSizeListener = this.controller.stateListener;
         // Volume is tracked as a percentage from 0 to 100, whatever the device's stream range is.
         this.controller.volumeMax = 100;
         this.controller.volumeMin = 0;
         int maxVolume;
         int minVolume;
         int range;
         if (videoSizeListener != null) {
            int stateCode = LpVideoPlayActivityLite.stateCode;
            LpVideoPlayActivityLite activity = videoSizeListener.activity;
            maxVolume = activity.getKeyHandler().getMaxVolume();
            minVolume = activity.getKeyHandler().getMinVolume();
            // 3 is AudioManager.STREAM_MUSIC, the media volume stream.
            int audioMgrCur = ((AudioManager) activity.getKeyHandler().audioManager.getValue()).getStreamVolume(3);
            range = maxVolume - minVolume;
            int relativeVolume = audioMgrCur - minVolume;
            // Maps the stream volume into 0–100. E.g. min 0, max 15 and current 9 give 9 * 100 /
            // 15 = 60. A zero or negative range yields 0 instead of dividing by zero.
            if (range > 0) {
               relativeVolume = relativeVolume * 100;
               newvalue = relativeVolume / range;
               newvalue = Math.max(0, newvalue);
            } else {
               newvalue = 0;
            }
         }

         this.controller.volumeLevel = newvalue;
         PlayerEventBridge brightnessProvider = this.controller.eventBridge;
         this.controller.brightnessMax = 100;
         this.controller.brightnessMin = 0;
         int brightnessPercent;
         if (brightnessProvider != null) {
            // The system brightness setting runs from 0 to 255, and 255 is also the default getInt
            // returns when the setting is absent.
            int maxBrightness = 255;

            float fullBrightness = 1.0F;

            Activity ac = ((DelayedShowHolder) brightnessProvider.activity.delayedShowHolder.getValue()).activity;

            float brightness;
            brightness = ac.getWindow().getAttributes().screenBrightness;

            // A negative window brightness means none is set, so read the system setting
            if (brightness < 0) {
               try {
                  int sysBrightness = Settings.System.getInt(ac.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, maxBrightness);
                  // Scales the system value to the window's 0 to 1 range, e.g. 128 / 255 is about
                  // 0.50, which becomes 50 below.
                  brightness = (float) sysBrightness / maxBrightness;
               } catch (Exception ex) {
                  brightness = fullBrightness; // Default to full brightness
                  ex.printStackTrace();
               }
            }

            // Convert to percentage
            brightnessPercent = (int) (brightness * 100);
         } else {
            brightnessPercent = 0;
         }

         this.controller.brightnessLevel = brightnessPercent;
         if (this.controller.brightnessLevel < 0) {
            this.controller.brightnessLevel = 0;
         }

         PlayerEventListener2 progressProvider = this.controller.listener2;
         // Duration and position are both divided by 1000, so they share the unit that the seek
         // steps of 3 in onScroll count in; with no listener or no player they stay 0.
         this.controller.seekDuration = progressProvider != null ? (int) (LpVideoPlayActivityLite.resolveDuration(progressProvider.activity) / 1000) : 0;
         int position = 0;
         PlayerEventListener2 positionProvider = this.controller.listener2;
         if (positionProvider != null) {
            LitePlayer player = positionProvider.activity.player;
            position = (int) ((player != null ? player.getCurrentPosition() : 0L) / 1000);
         }
         this.controller.seekPosition = position;

         return true;
      }
   }

   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      return false;
   }

   @Override
   public void onLongPress(MotionEvent e) {
   }

   @Override
   public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      // Ignores scrolls that lack either event, and all scrolls while the controller is disabled;
      // the method always returns false.
      if (e1 != null && e2 != null && this.controller.enabled) {
         float startX = e1.getX();
         float startY = e1.getY();
         float curY = e2.getRawY();
         // A tie between the two distances counts as horizontal.
         boolean horizontal = Math.abs(distanceX) >= Math.abs(distanceY);
         int threshold;
         // The mode is chosen only on the first scroll after onDown, because gestureActive is
         // cleared at the end of this method; later scrolls keep that mode even if the direction
         // changes.
         if (this.controller.gestureActive) {
            if (horizontal) {
               this.controller.gestureMode = 1;
            } else {
               // Vertical drags on the right two fifths change volume, on the left two fifths brightness
               float fifths = 5;
               float viewWidth = this.controller.getWidth();
               // E.g. with a width of 1000, a start x above 600 picks volume and one below 400
               // picks brightness; a start in between leaves mode 0, so the drag changes nothing.
               if (startX > 3.0F * viewWidth / fifths) {
                  this.controller.gestureMode = 2;
               } else if (startX < viewWidth * 2.0F / fifths) {
                  this.controller.gestureMode = 3;
               }
            }

            PlayerEventListener listener = this.controller.playerListener;
            if (listener != null) {
               int stateCode = LpVideoPlayActivityLite.stateCode;
               ControlsHolder controls = listener.activity.getControlsHolder();
               // Removes the queued hide task so the controls are not auto-hidden while the drag
               // is in progress.
               controls.handler.removeCallbacks(controls.hideTask);
            }
         }

         int delta;
         switch(this.controller.gestureMode) {
         case 1:
            if (!horizontal) {
               break;
            }

            // distanceX is the previous x minus the current x. A leftward move of at least 5 dp
            // seeks back 3, and a rightward one seeks forward 3, clamped to 0 and seekDuration.
            // Smaller moves leave the position as it is but still report it.
            threshold = dpToPx(5);
            if (distanceX >= (float)threshold) {
               this.controller.seekPosition -= 3;
               if (this.controller.seekPosition < 0) {
                  this.controller.seekPosition = 0;
               }
            } else if (distanceX <= (float)(-threshold)) {
               this.controller.seekPosition += 3;
               if (this.controller.seekPosition > this.controller.seekDuration) {
                  this.controller.seekPosition = this.controller.seekDuration;
               }
            }

            PlayerEventListener seekListener = this.controller.playerListener;
            if (seekListener != null) {
               seekListener.onVolumeBrightnessChanged(this.controller.gestureMode, this.controller.seekPosition);
            }
            break;
         case 2:
            if (horizontal) {
               break;
            }

            threshold = dpToPx(1);
            // The step is a twentieth of volumeMax and at least 1, so 5 points with the 100 set in
            // onDown; upward moves (positive distanceY) of at least 1 dp raise the volume.
            delta = Math.max(1, this.controller.volumeMax / 20);
            if (distanceY >= (float)threshold) {
               this.controller.volumeLevel += delta;
               if (this.controller.volumeLevel > this.controller.volumeMax) {
                  this.controller.volumeLevel = this.controller.volumeMax;
               }
            } else if (distanceY <= (float)(-threshold)) {
               this.controller.volumeLevel -= delta;
               if (this.controller.volumeLevel < this.controller.volumeMin) {
                  this.controller.volumeLevel = this.controller.volumeMin;
               }
            }

            PlayerEventListener volumeListener = this.controller.playerListener;
            if (volumeListener != null) {
               volumeListener.onVolumeBrightnessChanged(this.controller.gestureMode, this.controller.volumeLevel);
            }
            break;
         // Brightness moves 3 points per scroll of at least 1 dp, and moving up raises it; unlike
         // the other modes, a horizontal scroll still reports the current brightness.
         case 3:
            if (!horizontal) {
               threshold = dpToPx(1);
               if (distanceY >= (float)threshold) {
                  this.controller.brightnessLevel += 3;
                  if (this.controller.brightnessLevel > this.controller.brightnessMax) {
                     this.controller.brightnessLevel = this.controller.brightnessMax;
                  }
               } else if (distanceY <= (float)(-threshold)) {
                  this.controller.brightnessLevel -= 3;
                  if (this.controller.brightnessLevel < this.controller.brightnessMin) {
                     this.controller.brightnessLevel = this.controller.brightnessMin;
                  }
               }
            }

            PlayerEventListener brightnessListener = this.controller.playerListener;
            if (brightnessListener != null) {
               brightnessListener.onVolumeBrightnessChanged(this.controller.gestureMode, this.controller.brightnessLevel);
            }
         }

         // Disarms mode selection until the next onDown.
         this.controller.gestureActive = false;
         return false;
      } else {
         return false;
      }
   }

   @Override
   public void onShowPress(MotionEvent e) {
   }

   @Override
   public boolean onSingleTapConfirmed(MotionEvent e) {
      GestureDetector.OnDoubleTapListener listener = this.doubleTapListener;
      return listener != null ? listener.onSingleTapConfirmed(e) : false;
   }

   @Override
   public boolean onSingleTapUp(MotionEvent e) {
      return false;
   }
}
