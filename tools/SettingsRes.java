// Build tool: writes the app's settings as string resources, each encrypted the way the app's
// BaseConfig.decrypt reads them (AES/ECB/PKCS5Padding with the app's info key, then Base64).
// Usage: java SettingsRes.java INFO_KEY OUT.xml name=value...
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SettingsRes {
    public static void main(String[] args) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(args[0].getBytes(StandardCharsets.UTF_8), "AES"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Made by tools/SettingsRes.java from pom.xml's settings -->\n<resources>\n");
        for (int i = 2; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            String value = Base64.getEncoder().encodeToString(cipher.doFinal(pair[1].getBytes(StandardCharsets.UTF_8)));
            xml.append("    <string name=\"").append(pair[0]).append("\" translatable=\"false\">").append(value).append("</string>\n");
        }
        Files.createDirectories(Path.of(args[1]).getParent());
        Files.writeString(Path.of(args[1]), xml.append("</resources>\n").toString());
    }
}
