/*
 * Loads an image into an ImageView with Glide and, when a string source fails, retries it on a
 * background thread with OkHttp. A data: URI is decoded from Base64 into bytes before loading. An
 * http URL matching the series-thumbnail or book-page paths is wrapped in a GlideUrl carrying
 * Accept and X-API-Key headers. The view's tag is set to the original source, so a late OkHttp
 * result is applied only if the view still shows that source. Failures on the fallback path set
 * the ic_app mipmap instead.
 */
package com.selvarix.mtx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.selvarix.mtx.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载工具类
 */
public class ImageLoadUtil {
    /**
     * Created on the first call to getInstance. The load methods are static, so the instance
     * carries no state.
     */
    private static ImageLoadUtil instance;

    private ImageLoadUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static ImageLoadUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoadUtil();
        }
        return instance;
    }

    /**
     * 加载图片到 ImageView，不使用占位符
     *
     * @param imageView 目标 ImageView
     * @param url       图片 URL (可以是 String 或 GlideUrl)
     */
    public static void showImgWithDefault(ImageView imageView, Object url) {
        // dontAnimate makes Glide swap the image in without a cross-fade.
        RequestOptions options = new RequestOptions()
                .dontAnimate();

        // 处理不同类型的URL
        Object model = url;

        // 处理Base64格式的data URI
        if (url instanceof String) {
            // Only string sources are rewritten; a GlideUrl or any other object goes to Glide as
            // given. An http string such as .../api/v1/series/7/thumbnail becomes a GlideUrl with
            // headers, while other http strings load unchanged.
            String urlStr = (String) url;
            if (urlStr.startsWith("data:")) {
                // 从data URI中提取Base64编码的图片数据
                int commaIndex = urlStr.indexOf(",");
                // Needs a comma that is neither the first nor the last character. For
                // data:image/png;base64,AAAA the comma is at index 21 and the four characters
                // after it are decoded. A URI ending in a comma keeps the raw string as the model.
                if (commaIndex > 0 && commaIndex < urlStr.length() - 1) {
                    try {
                        String base64Data = urlStr.substring(commaIndex + 1);
                        // If decode throws on malformed Base64, the catch leaves model as the raw
                        // string.
                        model = Base64.decode(base64Data, Base64.DEFAULT);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 保持原URL不变
                    }
                }
            } else if (urlStr.startsWith("http") && (
                    // 书籍封面或漫画页面API端点
                    (urlStr.contains("/api/v1/series/") && urlStr.endsWith("/thumbnail")) ||
                            (urlStr.contains("/api/v1/books/") && urlStr.contains("/pages/"))
            )) {
                // 如果是图片相关的API端点，添加API密钥头
                model = new GlideUrl(urlStr,
                        new LazyHeaders.Builder()
                                .addHeader("Accept", "*/*")  // 设置通用的Accept头，接受所有类型
                                .addHeader("X-API-Key", "YOUR_API_KEY")
                                .build());
            }
        }

        // 清除ImageView上可能存在的旧请求
        Glide.with(imageView.getContext()).clear(imageView);
        // Marks which url the view shows now, so a late fallback for an earlier url is dropped.
        imageView.setTag(url);

        // 使用RequestListener监控加载结果
        Glide.with(imageView.getContext())
                .load(model)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning true below stops Glide from applying its own error handling to
                        // the target, which leaves the view to the fallback.
                        Log.w("ImageLoadUtil", "图片加载失败: " + model + ", 错误: " + (e != null ? e.getMessage() : "未知错误"));
                        
                        // 尝试使用OkHttp备用方案
                        // The original argument, not the decoded bytes or GlideUrl, so the fallback
                        // always retries the raw string.
                        if (url instanceof String) {
                            // For a data: URI, OkHttp rejects the scheme while the request is
                            // built, so the fallback's catch block shows the default icon.
                            loadImageWithOkHttp((String) url, imageView);
                        }
                        
                        return true; // 表示已处理错误，不再抛出异常
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Log.d("ImageLoadUtil", "图片加载成功: " + model);
                        return false; // 表示未处理，让Glide继续正常处理
                    }
                })
                .into(imageView);
    }

    /**
     * 使用OkHttp直接加载图片作为备用方案
     *
     * @param imageUrl 图片URL
     * @param imageView 目标ImageView
     */
    private static void loadImageWithOkHttp(String imageUrl, ImageView imageView) {
        Log.d("ImageLoadUtil", "尝试使用OkHttp加载图片: " + imageUrl);
        
        // 在后台线程中执行网络请求
        new Thread(() -> {
            // Declared outside the try so the finally block can reach it on every path.
            Response response = null;
            try {
                // Each fallback builds a new client with 10-second connect and read limits. A
                // slower server ends in the catch block.
                OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
                
                Request request = new Request.Builder()
                    .url(imageUrl)
                    .addHeader("Accept", "*/*")
                    .addHeader("X-API-Key", "YOUR_API_KEY")
                    .build();
                
                response = client.newCall(request).execute();
                
                if (response.isSuccessful() && response.body() != null) {
                    // Reads the whole body into memory before decoding.
                    byte[] imageBytes = response.body().bytes();
                    
                    // 在后台线程中解码Bitmap
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, so a 1000x1500
                    // image takes about 3 MB rather than 6 MB.
                    options.inPreferredConfig = Bitmap.Config.RGB_565; // 使用较低质量的Bitmap配置
                    options.inSampleSize = 1; // 如果图片太大，可以增加这个值来缩小图片
                    options.inJustDecodeBounds = false;
                    options.inMutable = true;
                    
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
                    
                    // decodeByteArray returns null when the bytes are not a decodable image, which
                    // sends control to the else branch and the default icon.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // 在主线程中设置图片，注意Bitmap的生命周期
                        imageView.post(() -> {
                            try {
                                // 在设置图片前再次检查ImageView和Bitmap状态
                                if (imageView.getContext() != null && !bitmap.isRecycled() && imageUrl.equals(imageView.getTag())) {
                                    imageView.setImageBitmap(bitmap);
                                    Log.d("ImageLoadUtil", "OkHttp图片加载成功: " + imageUrl);
                                } else {
                                    Log.w("ImageLoadUtil", "ImageView无效或Bitmap已回收: " + imageUrl);
                                    if (!bitmap.isRecycled()) {
                                        // No view holds this bitmap, so it is recycled to free its
                                        // memory right away.
                                        bitmap.recycle();
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("ImageLoadUtil", "设置图片时发生异常: " + imageUrl, e);
                                if (!bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }
                        });
                    } else {
                        Log.w("ImageLoadUtil", "OkHttp无法解码图片或Bitmap已回收: " + imageUrl);
                        imageView.post(() -> {
                            try {
                                // 设置默认图片
                                imageView.setImageResource(R.mipmap.ic_app);
                            } catch (Exception e) {
                                Log.e("ImageLoadUtil", "设置默认图片时发生异常", e);
                            }
                        });
                    }
                } else {
                    // Reached on a status outside 200–299 or a missing body. The status is logged
                    // and the default icon is shown.
                    Log.w("ImageLoadUtil", "OkHttp请求失败: " + response.code() + " - " + imageUrl);
                    imageView.post(() -> {
                        try {
                            // 设置默认图片
                            imageView.setImageResource(R.mipmap.ic_app);
                        } catch (Exception e) {
                            Log.e("ImageLoadUtil", "设置默认图片时发生异常", e);
                        }
                    });
                }
            } catch (Exception e) {
                Log.e("ImageLoadUtil", "OkHttp加载图片异常: " + imageUrl, e);
                // Covers network errors, timeouts, bad URLs and body-read failures; each one shows
                // the default icon on the UI thread.
                imageView.post(() -> {
                    try {
                        // 设置默认图片
                        imageView.setImageResource(R.mipmap.ic_app);
                    } catch (Exception ex) {
                        Log.e("ImageLoadUtil", "设置默认图片时发生异常", ex);
                    }
                });
            } finally {
                // Closing releases the connection on every path, errors included.
                if (response != null) {
                    response.close();
                }
            }
        }).start();
    }
}
