/*
 * Lists brands under letter headers and maps a letter from a side index to the first brand row
 * carrying it. getView compares each row's index with the row before it. A header therefore
 * appears once per group only when brands is sorted by index. getPositionForSection scans that
 * same list in order and returns the first row whose upper-cased index begins with the requested
 * character.
 */
package com.syrizo.kkshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.category.AllBrandVo;

import java.util.List;

public class BrandIndexAdapter extends BaseAdapter implements SectionIndexer {


	private Context context;  
	/**
	 * Held by reference, so getCount and getView always read the caller's current list.
	 */
	private List<AllBrandVo> brands = null; 
  
    public BrandIndexAdapter(Context context, List<AllBrandVo> brands) {  
        this.context = context;  
        this.brands = brands;  
    }  
  
    public int getCount() {  
        return this.brands.size();  
    }  
  
    public Object getItem(int position) {  
        return null;  
    }  
  
    public long getItemId(int position) {  
        return position;  
    }  
  
    public View getView(int position, View convertView, ViewGroup parent) {  
    	// Rows are reused: a fresh view is inflated and tagged with its holder only when
    	// convertView is null, and otherwise the tagged holder is read back.
    	BrandViewHolder holder = null;  
        if (convertView == null) {  
        	holder = new BrandViewHolder();  
            convertView = LayoutInflater.from(context).inflate(R.layout.item, null);  
            holder.titleView = (TextView) convertView.findViewById(com.imagezoom.R.id.title);  
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);  
            convertView.setTag(holder);  
        } else {  
            holder = (BrandViewHolder)convertView.getTag();  
        }  
        AllBrandVo mContent = brands.get(position);  
        // A header is shown when the row's index differs from the previous row's, and row 0 always
        // shows one; for indexes A, A, B the rows show header A, no header, header B.
        if (position == 0) {  
        	holder.catalogView.setVisibility(View.VISIBLE);  
        	holder.catalogView.setText(mContent.getIndex());  
        } else { 
        	String lastCatalog = brands.get(position - 1).getIndex();  
            if (mContent.getIndex().equals(lastCatalog)) {  
            	holder.catalogView.setVisibility(View.GONE);  
            } else {  
            	holder.catalogView.setVisibility(View.VISIBLE);  
            	holder.catalogView.setText(mContent.getIndex());  
            }  
        }  
        
        // Applied on every bind, so a recycled header always ends up bold.
        holder.catalogView.getPaint().setFakeBoldText(true);
        
        holder.titleView.setText(this.brands.get(position).getName());  
        return convertView;  
    }

	@Override
	public Object[] getSections() {		
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// '!' maps to the top row; any other section is matched against the first character of
		// each index.
		if (section == '!')  
            return 0;  
        else {  
            for (int i = 0; i < this.getCount(); i++) { 
                // An index of "b" yields 'B', which matches section 'B'; an empty index makes
                // charAt throw StringIndexOutOfBoundsException.
                char mName = brands.get(i).getIndex().toUpperCase().charAt(0);  
                if (mName == section) {  
                    return i;  
                }  
            }  
            // Returned when no brand's index starts with the section character.
            return -1;  
        }
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	static final class BrandViewHolder {  
        TextView catalogView;  
        TextView titleView;  
    }  
	
}
