/*
 * Defers work on a player state and a boolean until a caller asks through get, then returns
 * whatever one of four static player helpers yields for that pair. Ids 0, 1 and 2 each select
 * their own helper, and all other ids select the fourth.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier2 implements Supplier { 
   public final int functionId;
   public final SimpleBasePlayer.State state; 
   /**
    * Captured at construction, so every get uses the same pair; nothing is cached, and each call
    * runs the helper again.
    */
   public final boolean expectedState; 
   public PlayerStateSupplier2(SimpleBasePlayer.State state, boolean expectedState, int functionId) {
     this.functionId = functionId;
     this.state = state;
     this.expectedState = expectedState;
   } 

   @Override 
   public final Object get() {
     switch (functionId) {
       case 0:
         return SimpleBasePlayer.c0(state, expectedState);

       case 1:
         return SimpleBasePlayer.b0(state, expectedState);

       case 2:
         return SimpleBasePlayer.m0(state, expectedState);
       
       default:
         return SimpleBasePlayer.l0(state, expectedState);
     }
   } 
 }
