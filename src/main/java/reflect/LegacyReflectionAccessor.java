package reflect;

import java.lang.reflect.AccessibleObject;

final class LegacyReflectionAccessor extends ReflectionAccessor {
   @Override
   public void makeAccessible(AccessibleObject o) {
      o.setAccessible(true);
   }
}
