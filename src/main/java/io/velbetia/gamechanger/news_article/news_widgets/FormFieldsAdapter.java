/*
 * Renders a form as a RecyclerView of fields of eight kinds. Each add method appends a FormField
 * to mData and records its index in the set for its kind. getItemViewType looks the position up
 * across those sets to get a type id, and onCreateViewHolder maps that id to a layout and holder
 * class. onBindViewHolder then dispatches on the holder's own type to the matching bind.
 */
package io.velbetia.gamechanger.news_article.news_widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.news.FormField;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class FormFieldsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "FormFieldsAdapter";

  /**
   * View-type ids returned by getItemViewType and matched in both switches; they must stay
   * distinct, and adding a kind needs a new id, set, add method and case in each switch.
   */
  private static final int TYPE_INPUT = 0;
  private static final int TYPE_EMAIL_ADDRESS = 1;
  private static final int TYPE_TEXT_AREA = 2;
  private static final int TYPE_UPLOAD = 3;
  private static final int TYPE_BODY_TEXT = 4;
  private static final int TYPE_CHECK_BOX = 5;
  private static final int TYPE_RADIOS = 6;
  private static final int TYPE_SELECT = 7;

  /**
   * Holds items in insertion order; a row's position is its index here.
   */
  private List<Object> mData = new ArrayList();
  /**
   * Positions of input fields. The eight sets together split the indexes of mData: each add method
   * puts the new index into exactly one set, and since items are only appended an index never
   * changes its set.
   */
  private TreeSet<Integer> TYPE_INPUT_SET = new TreeSet();
  private TreeSet<Integer> TYPE_EMAIL_ADDRESS_SET = new TreeSet();
  private TreeSet<Integer> TYPE_TEXT_AREA_SET = new TreeSet();
  private TreeSet<Integer> TYPE_UPLOAD_SET = new TreeSet();
  private TreeSet<Integer> TYPE_BODY_TEXT_SET = new TreeSet();
  private TreeSet<Integer> TYPE_CHECK_BOX_SET = new TreeSet();
  private TreeSet<Integer> TYPE_RADIOS_SET = new TreeSet();
  private TreeSet<Integer> TYPE_SELECT_SET = new TreeSet();
  private Context mContext;

  public FormFieldsAdapter(Context ctx) {
    mContext = ctx;
  }

  /**
   * Stores the new item's index, size minus one, in the input set: after addInput then
   * addEmailAddress, index 0 is an input and index 1 an email address.
   */
  public void addInput(FormField formField) {
    mData.add(formField);
    TYPE_INPUT_SET.add(mData.size() - 1);
    // Rebinds every row, not just the inserted one, each time a field is added.
    notifyDataSetChanged();
  }

  /**
   * Same pattern as addInput with a different set; every add method must pair mData.add with
   * exactly one set insertion, or getItemViewType finds no type for that position.
   */
  public void addEmailAddress(FormField formField) {
    mData.add(formField);
    TYPE_EMAIL_ADDRESS_SET.add(mData.size() - 1);
    notifyDataSetChanged();
  }

  public void addTextArea(FormField formField) {
    mData.add(formField);
    TYPE_TEXT_AREA_SET.add(mData.size() - 1);
    notifyDataSetChanged();
  }

  public void addUpload(FormField formField) {
    mData.add(formField);
    TYPE_UPLOAD_SET.add(mData.size() - 1);
    notifyDataSetChanged();
  }

  public void addBodyText(FormField formField) {
    mData.add(formField);
    TYPE_BODY_TEXT_SET.add(mData.size() - 1);
    notifyDataSetChanged();
  }

  public void addCheckBox(FormField formField) {
    mData.add(formField);
    TYPE_CHECK_BOX_SET.add(mData.size() - 1);
    notifyDataSetChanged();
  }

  public void addRadios(FormField formField) {
    mData.add(formField);
    TYPE_RADIOS_SET.add(mData.size() - 1);
    notifyDataSetChanged();
  }

  public void addSelect(FormField formField) {
    mData.add(formField);
    TYPE_SELECT_SET.add(mData.size() - 1);
    notifyDataSetChanged();
  }

  /**
   * Called by RecyclerView as it needs rows of a given type; each case inflates the field's layout
   * without attaching it to parent, since RecyclerView attaches the row itself.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    switch (viewType) {
      case TYPE_INPUT:
        view = inflater.inflate(R.layout.form_field_input, parent, false);
        return new InputViewHolder(view);
      case TYPE_EMAIL_ADDRESS:
        view = inflater.inflate(R.layout.form_field_email_address, parent, false);
        return new EmailAddressViewHolder(view);
      case TYPE_TEXT_AREA:
        view = inflater.inflate(R.layout.form_field_text_area, parent, false);
        return new TextAreaViewHolder(view);
      case TYPE_UPLOAD:
        view = inflater.inflate(R.layout.form_field_upload, parent, false);
        return new UploadViewHolder(view);
      case TYPE_BODY_TEXT:
        view = inflater.inflate(R.layout.form_field_body_text, parent, false);
        return new BodyTextViewHolder(view);
      case TYPE_CHECK_BOX:
        view = inflater.inflate(R.layout.form_field_check_box, parent, false);
        return new CheckBoxViewHolder(view);
      case TYPE_RADIOS:
        view = inflater.inflate(R.layout.form_field_radios, parent, false);
        return new RadiosViewHolder(view);
      case TYPE_SELECT:
        view = inflater.inflate(R.layout.form_field_select, parent, false);
        return new SelectViewHolder(view);
    }

    return null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // Switches on the type the holder was created for, so each cast matches the class
    // onCreateViewHolder built for that id; the item itself is read by position.
    switch (holder.getItemViewType()) {
      case TYPE_INPUT:
        ((InputViewHolder) holder).bind((FormField) mData.get(position));
        break;
      case TYPE_EMAIL_ADDRESS:
        ((EmailAddressViewHolder) holder).bind((FormField) mData.get(position));
        break;
      case TYPE_TEXT_AREA:
        ((TextAreaViewHolder) holder).bind((FormField) mData.get(position));
        break;
      case TYPE_UPLOAD:
        ((UploadViewHolder) holder).bind((FormField) mData.get(position));
        break;
      case TYPE_BODY_TEXT:
        ((BodyTextViewHolder) holder).bind((FormField) mData.get(position));
        break;
      case TYPE_CHECK_BOX:
        ((CheckBoxViewHolder) holder).bind((FormField) mData.get(position));
        break;
      case TYPE_RADIOS:
        ((RadiosViewHolder) holder).bind((FormField) mData.get(position));
        break;
      case TYPE_SELECT:
        ((SelectViewHolder) holder).bind((FormField) mData.get(position));
        break;
    }
  }

  /**
   * Checks the sets in a fixed order and returns the first hit; with the split kept by the add
   * methods, at most one set matches. Each lookup is a TreeSet search, logarithmic in that set's
   * size. Example: with three inputs then a select, position 3 misses the input, email, text area,
   * upload, body text, check box and radios sets and yields TYPE_SELECT.
   */
  @Override
  public int getItemViewType(int position) {
    if (TYPE_INPUT_SET.contains(position)) {
      return TYPE_INPUT;
    } else if (TYPE_EMAIL_ADDRESS_SET.contains(position)) {
      return TYPE_EMAIL_ADDRESS;
    } else if (TYPE_TEXT_AREA_SET.contains(position)) {
      return TYPE_TEXT_AREA;
    } else if (TYPE_UPLOAD_SET.contains(position)) {
      return TYPE_UPLOAD;
    } else if (TYPE_BODY_TEXT_SET.contains(position)) {
      return TYPE_BODY_TEXT;
    } else if (TYPE_CHECK_BOX_SET.contains(position)) {
      return TYPE_CHECK_BOX;
    } else if (TYPE_RADIOS_SET.contains(position)) {
      return TYPE_RADIOS;
    } else if (TYPE_SELECT_SET.contains(position)) {
      return TYPE_SELECT;
    } else {
      return -1;
    }
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  /**
   * Row for a single-line input: a label and an edit field whose hint is the field's help text.
   */
  public class InputViewHolder extends RecyclerView.ViewHolder {

    View view;
    AppCompatTextView label;
    AppCompatEditText editText;

    InputViewHolder(View view) {
      super(view);

      this.view = view;

      // Looked up once here so bind does not search the view tree for each recycled row.
      label = (AppCompatTextView) view.findViewById(R.id.form_field_label);
      editText = (AppCompatEditText) view.findViewById(R.id.form_field_edit);
    }

    public void bind(FormField formField) {
      // A null field is skipped, leaving label and hint as they were.
      if (formField != null) {
        // Label and hint are set to null when missing so a recycled holder does not keep the text
        // of the field it showed before.
        if (formField.getLabel() != null) {
          label.setText(formField.getLabel());
        } else {
          label.setText(null);
        }

        if (formField.getHelpText() != null) {
          editText.setHint(formField.getHelpText());
        } else {
          editText.setHint(null);
        }
      }
    }
  }

  /**
   * Same views and binding as the input holder; only the inflated layout differs, so a change to
   * input binding should be weighed here too.
   */
  public class EmailAddressViewHolder extends RecyclerView.ViewHolder {

    View view;
    AppCompatTextView label;
    AppCompatEditText editText;

    EmailAddressViewHolder(View view) {
      super(view);

      this.view = view;

      label = (AppCompatTextView) view.findViewById(R.id.form_field_label);
      editText = (AppCompatEditText) view.findViewById(R.id.form_field_edit);
    }

    public void bind(FormField formField) {
      if (formField != null) {
        if (formField.getLabel() != null) {
          label.setText(formField.getLabel());
        } else {
          label.setText(null);
        }

        if (formField.getHelpText() != null) {
          editText.setHint(formField.getHelpText());
        } else {
          editText.setHint(null);
        }
      }
    }
  }

  /**
   * Keeps only the root view of the text area layout.
   */
  public class TextAreaViewHolder extends RecyclerView.ViewHolder {

    View view;

    TextAreaViewHolder(View view) {
      super(view);

      this.view = view;
    }

    public void bind(FormField formField) {

    }
  }

  public class UploadViewHolder extends RecyclerView.ViewHolder {

    View view;

    UploadViewHolder(View view) {
      super(view);

      this.view = view;
    }

    public void bind(FormField formField) {

    }
  }

  public class BodyTextViewHolder extends RecyclerView.ViewHolder {

    View view;

    BodyTextViewHolder(View view) {
      super(view);

      this.view = view;
    }

    public void bind(FormField formField) {

    }
  }

  public class CheckBoxViewHolder extends RecyclerView.ViewHolder {

    View view;

    CheckBoxViewHolder(View view) {
      super(view);

      this.view = view;
    }

    public void bind(FormField formField) {

    }
  }

  public class RadiosViewHolder extends RecyclerView.ViewHolder {

    View view;

    RadiosViewHolder(View view) {
      super(view);

      this.view = view;
    }

    public void bind(FormField formField) {

    }
  }

  public class SelectViewHolder extends RecyclerView.ViewHolder {

    View view;

    SelectViewHolder(View view) {
      super(view);

      this.view = view;
    }

    public void bind(FormField formField) {

    }
  }
}
