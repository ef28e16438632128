package reflect;

import versions.VersionUtil;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
   // The implementation is chosen by the running Java version.
   private static final ReflectionAccessor instance = VersionUtil.getMajorJavaVersion() < 9 ? new LegacyReflectionAccessor() : new ModernReflectionAccessor();

   public static ReflectionAccessor getInstance() {
      return instance;
   }

   public abstract void makeAccessible(AccessibleObject object);
}
