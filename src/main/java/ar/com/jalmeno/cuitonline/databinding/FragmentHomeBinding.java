/*
 * Binds the fragment_home layout to typed view references. Either inflate overload builds the tree
 * from R.layout.fragment_home, adds it to a parent only when asked, and passes the root to bind.
 * bind looks up 46 views by id beneath that root in a fixed order. At the first view that is
 * absent, it throws a NullPointerException naming that view's resource. When all are found, the
 * private constructor stores them with the root in final fields, so any binding handed out holds
 * every view, and getRoot returns that root.
 */
package ar.com.jalmeno.cuitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.jalmeno.cuitonline.R;

import com.google.android.gms.ads.AdView;

/**
 * Holds one final reference per view that bind requires. Instances come only from bind, either
 * directly or through inflate, so a caller never sees a binding with a missing view. The fields
 * cannot be repointed to another tree, so binding a new root means getting a new instance.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to LinearLayout. It is kept private and exposed
   * through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view bind found for the matching R.id entry, with underscore ids
   * such as bandeira_clasica mapped to camelCase names. The declared type is the type bind assigns
   * the view to, so a layout view of another type makes bind fail with a ClassCastException.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView bandeira;

  @NonNull
  public final ImageView bandeira1;

  @NonNull
  public final ImageView bandeira3;

  @NonNull
  public final ImageView bandeira312;

  @NonNull
  public final ImageView bandeira34;

  @NonNull
  public final ImageView bandeiraClasica;

  /**
   * Typed LinearLayout, as is cardVisaoGeral2, while the other card fields are CardView. Changing
   * the view type in the layout means changing this declaration and its local in bind together.
   */
  @NonNull
  public final LinearLayout cardAd;

  @NonNull
  public final CardView cardAgip;

  @NonNull
  public final CardView cardBitcoin;

  @NonNull
  public final CardView cardConstanciacuit;

  @NonNull
  public final CardView cardCrediticia;

  @NonNull
  public final CardView cardCuil;

  @NonNull
  public final CardView cardDolar;

  @NonNull
  public final CardView cardDolarblue;

  @NonNull
  public final CardView cardEuro;

  @NonNull
  public final CardView cardObtenercuilcuit;

  @NonNull
  public final CardView cardPadron;

  @NonNull
  public final LinearLayout cardVisaoGeral2;

  @NonNull
  public final CardView cardsTitle;

  @NonNull
  public final TextView descricao;

  @NonNull
  public final TextView descricao1;

  @NonNull
  public final TextView descricao3;

  @NonNull
  public final TextView descricao312;

  @NonNull
  public final TextView descricao34;

  @NonNull
  public final TextView descricaoClasica;

  /**
   * The only SwipeRefreshLayout here. It sits beneath the root rather than being the root, since
   * getRoot returns the LinearLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView txtBitcoin;

  @NonNull
  public final TextView txtBitcoinCompra;

  @NonNull
  public final TextView txtBitcoinVenta;

  @NonNull
  public final TextView txtDolar;

  @NonNull
  public final TextView txtDolarBlue;

  @NonNull
  public final TextView txtDolarBlueCompra;

  @NonNull
  public final TextView txtDolarBlueVenta;

  @NonNull
  public final TextView txtDolarCompra;

  @NonNull
  public final TextView txtDolarVenta;

  @NonNull
  public final TextView txtEuro;

  @NonNull
  public final TextView txtEuroCompra;

  @NonNull
  public final TextView txtEuroVenta;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtdate;

  @NonNull
  public final TextView txtitulo;

  /**
   * The four userImg fields are TextView despite their names. bind assigns them as TextView, so
   * the layout views with these ids must be TextViews or subclasses.
   */
  @NonNull
  public final TextView userImg;

  @NonNull
  public final TextView userImg1;

  @NonNull
  public final TextView userImg2;

  @NonNull
  public final TextView userImgBlue;

  /**
   * Private so that only bind can create a binding, and only after it has checked every view.
   * Parameters arrive in the same order as the fields are declared, and the call in bind passes
   * them positionally.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ImageView bandeira, @NonNull ImageView bandeira1, @NonNull ImageView bandeira3,
      @NonNull ImageView bandeira312, @NonNull ImageView bandeira34,
      @NonNull ImageView bandeiraClasica, @NonNull LinearLayout cardAd, @NonNull CardView cardAgip,
      @NonNull CardView cardBitcoin, @NonNull CardView cardConstanciacuit,
      @NonNull CardView cardCrediticia, @NonNull CardView cardCuil, @NonNull CardView cardDolar,
      @NonNull CardView cardDolarblue, @NonNull CardView cardEuro,
      @NonNull CardView cardObtenercuilcuit, @NonNull CardView cardPadron,
      @NonNull LinearLayout cardVisaoGeral2, @NonNull CardView cardsTitle,
      @NonNull TextView descricao, @NonNull TextView descricao1, @NonNull TextView descricao3,
      @NonNull TextView descricao312, @NonNull TextView descricao34,
      @NonNull TextView descricaoClasica, @NonNull SwipeRefreshLayout swiperefreshlayout,
      @NonNull TextView txtBitcoin, @NonNull TextView txtBitcoinCompra,
      @NonNull TextView txtBitcoinVenta, @NonNull TextView txtDolar, @NonNull TextView txtDolarBlue,
      @NonNull TextView txtDolarBlueCompra, @NonNull TextView txtDolarBlueVenta,
      @NonNull TextView txtDolarCompra, @NonNull TextView txtDolarVenta, @NonNull TextView txtEuro,
      @NonNull TextView txtEuroCompra, @NonNull TextView txtEuroVenta, @NonNull TextView txtTitle,
      @NonNull TextView txtdate, @NonNull TextView txtitulo, @NonNull TextView userImg,
      @NonNull TextView userImg1, @NonNull TextView userImg2, @NonNull TextView userImgBlue) {
    // Plain stores with no checks, because the lookups in bind already guarantee non-null values.
    // Adding a view means adding a field, a parameter, an assignment, a lookup and an argument,
    // all in matching positions.
    this.rootView = rootView;
    this.adView = adView;
    this.bandeira = bandeira;
    this.bandeira1 = bandeira1;
    this.bandeira3 = bandeira3;
    this.bandeira312 = bandeira312;
    this.bandeira34 = bandeira34;
    this.bandeiraClasica = bandeiraClasica;
    this.cardAd = cardAd;
    this.cardAgip = cardAgip;
    this.cardBitcoin = cardBitcoin;
    this.cardConstanciacuit = cardConstanciacuit;
    this.cardCrediticia = cardCrediticia;
    this.cardCuil = cardCuil;
    this.cardDolar = cardDolar;
    this.cardDolarblue = cardDolarblue;
    this.cardEuro = cardEuro;
    this.cardObtenercuilcuit = cardObtenercuilcuit;
    this.cardPadron = cardPadron;
    this.cardVisaoGeral2 = cardVisaoGeral2;
    this.cardsTitle = cardsTitle;
    this.descricao = descricao;
    this.descricao1 = descricao1;
    this.descricao3 = descricao3;
    this.descricao312 = descricao312;
    this.descricao34 = descricao34;
    this.descricaoClasica = descricaoClasica;
    this.swiperefreshlayout = swiperefreshlayout;
    this.txtBitcoin = txtBitcoin;
    this.txtBitcoinCompra = txtBitcoinCompra;
    this.txtBitcoinVenta = txtBitcoinVenta;
    this.txtDolar = txtDolar;
    this.txtDolarBlue = txtDolarBlue;
    this.txtDolarBlueCompra = txtDolarBlueCompra;
    this.txtDolarBlueVenta = txtDolarBlueVenta;
    this.txtDolarCompra = txtDolarCompra;
    this.txtDolarVenta = txtDolarVenta;
    this.txtEuro = txtEuro;
    this.txtEuroCompra = txtEuroCompra;
    this.txtEuroVenta = txtEuroVenta;
    this.txtTitle = txtTitle;
    this.txtdate = txtdate;
    this.txtitulo = txtitulo;
    this.userImg = userImg;
    this.userImg1 = userImg1;
    this.userImg2 = userImg2;
    this.userImgBlue = userImgBlue;
  }

  /**
   * Returns the same LinearLayout that bind received, so the binding and the view tree share one
   * root and nothing is re-inflated on repeat calls.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_home and binds it. parent may be null only when attachToParent is false,
   * because attaching calls parent.addView. With a non-null parent and false, the parent supplies
   * the root's layout params but the root stays detached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated view. bind needs the layout's own root to cast and search.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the layout's top view. With a null parent and
      // attachToParent true, this line throws NullPointerException.
      parent.addView(root);
    }
    // bind does all the lookups and throws if any required view is missing from the inflated tree.
    return bind(root);
  }

  /**
   * Checks that every required view exists under rootView and wraps them all in a new binding. It
   * works on any already inflated tree, not only one built by inflate, as long as the root is a
   * LinearLayout holding all 46 ids with the declared types. Otherwise it throws rather than
   * returning a partial binding.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss, so only that id is reported. For
      // example, if both bandeira and txtdate were absent, the message would name bandeira and say
      // nothing of txtdate.
      id = R.id.adView;
      // findChildViewById searches the views beneath rootView, not rootView itself. The generic
      // result is cast to AdView on assignment, which throws ClassCastException if the view with
      // this id has another type.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bandeira;
      ImageView bandeira = ViewBindings.findChildViewById(rootView, id);
      if (bandeira == null) {
        break missingId;
      }

      id = R.id.bandeira1;
      ImageView bandeira1 = ViewBindings.findChildViewById(rootView, id);
      if (bandeira1 == null) {
        break missingId;
      }

      id = R.id.bandeira3;
      ImageView bandeira3 = ViewBindings.findChildViewById(rootView, id);
      if (bandeira3 == null) {
        break missingId;
      }

      id = R.id.bandeira312;
      ImageView bandeira312 = ViewBindings.findChildViewById(rootView, id);
      if (bandeira312 == null) {
        break missingId;
      }

      id = R.id.bandeira34;
      ImageView bandeira34 = ViewBindings.findChildViewById(rootView, id);
      if (bandeira34 == null) {
        break missingId;
      }

      // The resource id keeps its underscore spelling while the local and the field use camelCase.
      // Renaming the id in the layout changes R.id, and this line must be changed to match.
      id = R.id.bandeira_clasica;
      ImageView bandeiraClasica = ViewBindings.findChildViewById(rootView, id);
      if (bandeiraClasica == null) {
        break missingId;
      }

      id = R.id.cardAd;
      LinearLayout cardAd = ViewBindings.findChildViewById(rootView, id);
      if (cardAd == null) {
        break missingId;
      }

      id = R.id.card_agip;
      CardView cardAgip = ViewBindings.findChildViewById(rootView, id);
      if (cardAgip == null) {
        break missingId;
      }

      id = R.id.card_bitcoin;
      CardView cardBitcoin = ViewBindings.findChildViewById(rootView, id);
      if (cardBitcoin == null) {
        break missingId;
      }

      id = R.id.card_constanciacuit;
      CardView cardConstanciacuit = ViewBindings.findChildViewById(rootView, id);
      if (cardConstanciacuit == null) {
        break missingId;
      }

      id = R.id.card_crediticia;
      CardView cardCrediticia = ViewBindings.findChildViewById(rootView, id);
      if (cardCrediticia == null) {
        break missingId;
      }

      id = R.id.card_cuil;
      CardView cardCuil = ViewBindings.findChildViewById(rootView, id);
      if (cardCuil == null) {
        break missingId;
      }

      id = R.id.card_dolar;
      CardView cardDolar = ViewBindings.findChildViewById(rootView, id);
      if (cardDolar == null) {
        break missingId;
      }

      id = R.id.card_dolarblue;
      CardView cardDolarblue = ViewBindings.findChildViewById(rootView, id);
      if (cardDolarblue == null) {
        break missingId;
      }

      id = R.id.card_euro;
      CardView cardEuro = ViewBindings.findChildViewById(rootView, id);
      if (cardEuro == null) {
        break missingId;
      }

      id = R.id.card_obtenercuilcuit;
      CardView cardObtenercuilcuit = ViewBindings.findChildViewById(rootView, id);
      if (cardObtenercuilcuit == null) {
        break missingId;
      }

      id = R.id.card_padron;
      CardView cardPadron = ViewBindings.findChildViewById(rootView, id);
      if (cardPadron == null) {
        break missingId;
      }

      id = R.id.card_visao_geral2;
      LinearLayout cardVisaoGeral2 = ViewBindings.findChildViewById(rootView, id);
      if (cardVisaoGeral2 == null) {
        break missingId;
      }

      id = R.id.cards_title;
      CardView cardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardsTitle == null) {
        break missingId;
      }

      id = R.id.descricao;
      TextView descricao = ViewBindings.findChildViewById(rootView, id);
      if (descricao == null) {
        break missingId;
      }

      id = R.id.descricao1;
      TextView descricao1 = ViewBindings.findChildViewById(rootView, id);
      if (descricao1 == null) {
        break missingId;
      }

      id = R.id.descricao3;
      TextView descricao3 = ViewBindings.findChildViewById(rootView, id);
      if (descricao3 == null) {
        break missingId;
      }

      id = R.id.descricao312;
      TextView descricao312 = ViewBindings.findChildViewById(rootView, id);
      if (descricao312 == null) {
        break missingId;
      }

      id = R.id.descricao34;
      TextView descricao34 = ViewBindings.findChildViewById(rootView, id);
      if (descricao34 == null) {
        break missingId;
      }

      id = R.id.descricao_clasica;
      TextView descricaoClasica = ViewBindings.findChildViewById(rootView, id);
      if (descricaoClasica == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.txtBitcoin;
      TextView txtBitcoin = ViewBindings.findChildViewById(rootView, id);
      if (txtBitcoin == null) {
        break missingId;
      }

      id = R.id.txtBitcoinCompra;
      TextView txtBitcoinCompra = ViewBindings.findChildViewById(rootView, id);
      if (txtBitcoinCompra == null) {
        break missingId;
      }

      id = R.id.txtBitcoinVenta;
      TextView txtBitcoinVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtBitcoinVenta == null) {
        break missingId;
      }

      id = R.id.txtDolar;
      TextView txtDolar = ViewBindings.findChildViewById(rootView, id);
      if (txtDolar == null) {
        break missingId;
      }

      id = R.id.txtDolarBlue;
      TextView txtDolarBlue = ViewBindings.findChildViewById(rootView, id);
      if (txtDolarBlue == null) {
        break missingId;
      }

      id = R.id.txtDolarBlueCompra;
      TextView txtDolarBlueCompra = ViewBindings.findChildViewById(rootView, id);
      if (txtDolarBlueCompra == null) {
        break missingId;
      }

      id = R.id.txtDolarBlueVenta;
      TextView txtDolarBlueVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtDolarBlueVenta == null) {
        break missingId;
      }

      id = R.id.txtDolarCompra;
      TextView txtDolarCompra = ViewBindings.findChildViewById(rootView, id);
      if (txtDolarCompra == null) {
        break missingId;
      }

      id = R.id.txtDolarVenta;
      TextView txtDolarVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtDolarVenta == null) {
        break missingId;
      }

      id = R.id.txtEuro;
      TextView txtEuro = ViewBindings.findChildViewById(rootView, id);
      if (txtEuro == null) {
        break missingId;
      }

      id = R.id.txtEuroCompra;
      TextView txtEuroCompra = ViewBindings.findChildViewById(rootView, id);
      if (txtEuroCompra == null) {
        break missingId;
      }

      id = R.id.txtEuroVenta;
      TextView txtEuroVenta = ViewBindings.findChildViewById(rootView, id);
      if (txtEuroVenta == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtdate;
      TextView txtdate = ViewBindings.findChildViewById(rootView, id);
      if (txtdate == null) {
        break missingId;
      }

      id = R.id.txtitulo;
      TextView txtitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtitulo == null) {
        break missingId;
      }

      id = R.id.userImg;
      TextView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.userImg1;
      TextView userImg1 = ViewBindings.findChildViewById(rootView, id);
      if (userImg1 == null) {
        break missingId;
      }

      id = R.id.userImg2;
      TextView userImg2 = ViewBindings.findChildViewById(rootView, id);
      if (userImg2 == null) {
        break missingId;
      }

      // Last of the 46 lookups. Getting past it means every local is non-null, which is what lets
      // the constructor skip its own checks.
      id = R.id.userImgBlue;
      TextView userImgBlue = ViewBindings.findChildViewById(rootView, id);
      if (userImgBlue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise. Arguments are positional, so their order must match the constructor's
      // parameters exactly.
      return new FragmentHomeBinding((LinearLayout) rootView, adView, bandeira, bandeira1, bandeira3,
          bandeira312, bandeira34, bandeiraClasica, cardAd, cardAgip, cardBitcoin,
          cardConstanciacuit, cardCrediticia, cardCuil, cardDolar, cardDolarblue, cardEuro,
          cardObtenercuilcuit, cardPadron, cardVisaoGeral2, cardsTitle, descricao, descricao1,
          descricao3, descricao312, descricao34, descricaoClasica, swiperefreshlayout, txtBitcoin,
          txtBitcoinCompra, txtBitcoinVenta, txtDolar, txtDolarBlue, txtDolarBlueCompra,
          txtDolarBlueVenta, txtDolarCompra, txtDolarVenta, txtEuro, txtEuroCompra, txtEuroVenta,
          txtTitle, txtdate, txtitulo, userImg, userImg1, userImg2, userImgBlue);
    }
    // Reached only through a break, with id holding the first absent view. getResourceName turns
    // the int into a readable name of the form package:type/entry, so a missing txtdate is
    // reported by its id/txtdate name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller can hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
