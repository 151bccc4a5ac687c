/*
 * Turns a map of form field names to local file paths into OkHttp multipart parts, one per entry
 * in map iteration order, each typed with the one given media type. An empty map gives an empty
 * list.
 */
package cn.selnevik.view;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 构造multipart工具类。
 */
public class MultipartBodyUtil {

    /**
     * 根据文件列表，转成multipart.Part
     * @param fileMaps 文件列表<br><br>key是post请求的参数名;value是本地文件路径,注意：不能是网络地址
     * @param imageType 图片类型，如："image/png"
     * @return List<MultipartBody.Part> 每个文件对应一个MultipartBody.Part
     */
    public static List<MultipartBody.Part> files2Parts(Map<String,String> fileMaps, MediaType imageType) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        for(Map.Entry<String, String> entry:fileMaps.entrySet()){
            File file = new File(entry.getValue());
            RequestBody requestBody = RequestBody.create(imageType, file);
            // The map key becomes the form field and File.getName() the filename sent; OkHttp
            // reads the file only when the request body is written.
            MultipartBody.Part part = MultipartBody.Part.createFormData(entry.getKey(), file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

}
