// Stand-in for the ad SDK's unified native ad: it holds the assets it is given; b_4 the images,
// c the icon. A missing asset is null.
package b.b.b.a.f.a;

import java.util.List;

import b.b.b.a.a.k;
import b.b.b.a.a.n.j;

public class d3 extends j {
    public final k videoController;
    public final String headline;
    public final String body;
    public final String callToAction;
    public final g1 c;
    public final List<b.b.b.a.a.n.b_2.b_3> b_4;
    public final String price;
    public final String store;
    public final Double starRating;
    public final String advertiser;

    public d3(k videoController, String headline, String body, String callToAction, g1 icon,
              List<b.b.b.a.a.n.b_2.b_3> images, String price, String store, Double starRating, String advertiser) {
        this.videoController = videoController;
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.c = icon;
        this.b_4 = images;
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.advertiser = advertiser;
    }

    public String a() {
        return advertiser;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public String e() {
        return price;
    }

    public Double f() {
        return starRating;
    }

    public String g() {
        return store;
    }

    public k h() {
        return videoController;
    }
}
