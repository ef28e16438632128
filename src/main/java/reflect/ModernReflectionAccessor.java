package reflect;

import errors.ReflectionException;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

import strings.StringDecoder;

final class ModernReflectionAccessor extends ReflectionAccessor {
   private static Class unsafeClass;
   private final Object theUnsafe = getUnsafe();
   private final Field overrideField = getOverrideField();

   @Override
   public void makeAccessible(AccessibleObject o) {
      if (!this.makeAccessibleWithUnsafe(o)) {
         try {
            o.setAccessible(true);
         } catch (SecurityException e) {
            throw new ReflectionException(StringDecoder.decode(new byte[]{}, "") + o + StringDecoder.decode(new byte[]{}, ""), e);
         }
      }

   }

   boolean makeAccessibleWithUnsafe(AccessibleObject o) {
      if (this.theUnsafe != null && this.overrideField != null) {
         try {
            long offset = (Long)unsafeClass.getMethod(StringDecoder.decode(new byte[]{}, ""), Field.class).invoke(this.theUnsafe, this.overrideField);
            unsafeClass.getMethod(StringDecoder.decode(new byte[]{}, ""), Object.class, Long.TYPE, Boolean.TYPE).invoke(this.theUnsafe, o, offset, true);
            return true;
         } catch (Exception e) {
            return false;
         }
      } else {
         return false;
      }
   }

   private static Object getUnsafe() {
      Object unsafe = null;

      try {
         unsafeClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
         Field unsafeField = unsafeClass.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
         unsafeField.setAccessible(true);
         unsafe = unsafeField.get(null);
      } catch (Exception e) {
      }

      return unsafe;
   }

   private static Field getOverrideField() {
      try {
         return AccessibleObject.class.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
      } catch (NoSuchFieldException e) {
         return null;
      }
   }
}
