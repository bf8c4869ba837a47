/*
 * Gson type token for List<GoodsInfo>. Subclassing TypeToken keeps the generic element type
 * readable at runtime for deserialization.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.drarimex.sjkj.EmpowerActivity;
import com.drarimex.sjkj.domain.GoodsInfo;

import java.util.List;

public class GoodsListTypeToken extends TypeToken<List<GoodsInfo>>{

    public GoodsListTypeToken(EmpowerActivity activity) {
        super();
    }
}
