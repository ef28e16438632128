package obdeTia;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

public class DeviceInfo {

    public static String getSecureSettingWithContext(Context context) {
        try {
            String value = Settings.Secure.getString(context.getContentResolver(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(value)) {
                return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
            }
            return value;
        } catch (Exception e) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
    }


    public static boolean isDebug(Context context) {
        return AppInfo.isDebug(context);
    }

    public static String getDeviceId(Context context) {
        return getSecureSettingWithContext(context);
    }

    public static int getAppVersionCode(Context context) {
        return AppInfo.getVersionCode(context);
    }

    public static boolean isValidUid(String uid) {
        return !TextUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid);
    }

    public static String getManufacturer() {
        return DeviceStrings.clean(Build.MANUFACTURER);
    }

    public static String getModel() {
        return DeviceStrings.clean(Build.MODEL);
    }

    public static String getChannel(Context context) {
        return DeviceStrings.getChannel(context);
    }



    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        if (manager == null) {
            return -1;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return -1;
        }
        return networkInfo.getType();
    }

    public static boolean isRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")))
            return true;
        String[] paths = {Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                , Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""), Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                , Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                , Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")
                , Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")};
        try {
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] commands = {Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""),
                Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "")};
        ArrayList<String> output = runCommand(commands);
        return output != null && output.size() > 0;
    }

    private static ArrayList<String> runCommand(String[] commands) {
        Process process;
        try {
            process = Runtime.getRuntime().exec(commands);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter processWriter = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader processReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        ArrayList<String> commandResult = new ArrayList<>(1);
        String line;
        try {
            while ((line = processReader.readLine()) != null) {
                commandResult.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            process.destroy();
        }
        return commandResult;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        if (manager == null) return false;
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        if (activeInfo == null) return false;
        if (!activeInfo.isAvailable()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = manager.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo info = manager.getNetworkInfo(network);
                if (info != null&& info.getType()!= ConnectivityManager.TYPE_VPN) {
                    if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            }
        } else {
            NetworkInfo[] info = manager.getAllNetworkInfo();
            if (info == null)
                return false;
            for (android.net.NetworkInfo networkInfo : info) {
                if (networkInfo.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        return width + Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "") + height;
    }


    public static String getSecureSetting() {
        try {
            String value = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(),
                    Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(value)) {
                return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
            }
            return value;
        } catch (Exception e) {
            return Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static String getSignatureHash() {
        if (AppContextHolder.getContext() != null && AppInfo.isDebug(AppContextHolder.getContext())){
            return "";
        }
        try {
            Context context = AppContextHolder.getContext();
            if (context == null) {
                return "";
            }

            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = null;

            try {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            byte[] bytes = packageInfo.signatures[0].toByteArray();

            ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
            CertificateFactory certificateFactory = null;
            try {
                certificateFactory = CertificateFactory.getInstance(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate x509Certificate = null;
            try {
                x509Certificate = (X509Certificate) certificateFactory.generateCertificate(stream);
            } catch (CertificateException e) {
                e.printStackTrace();
            }

            String signatureHash = null;
            try {
                MessageDigest md = MessageDigest.getInstance(Kp2Gc60_quarilia.StringDecoder.decode(new byte[]{}, ""));
                byte[] publicKey = md.digest(x509Certificate.getEncoded());
                signatureHash = Base64.encodeToString(publicKey, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }

            return signatureHash;
        } catch (Exception e) {
            return "";
        }
    }


}
