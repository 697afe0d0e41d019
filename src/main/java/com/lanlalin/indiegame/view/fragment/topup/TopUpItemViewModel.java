/*
 * View model for one product row of the top-up list: its click command runs ItemClickAction, which
 * calls purchase to open the product dialog for this row and log a TCAgent event with the product
 * id.
 */
package com.lanlalin.indiegame.view.fragment.topup;

import android.content.Context;

import com.lanlalin.common.base.viewmodel.ListItemViewModel;
import com.lanlalin.common.command.ReplyCommand;
import com.lanlalin.indiegame.utils.DialogManager;
import com.lanlalin.indiegame.entity.ProductEntity;
import com.tendcloud.tenddata.TCAgent;

public class TopUpItemViewModel extends ListItemViewModel<ProductEntity> {

    public ReplyCommand clickCommand = new ReplyCommand<>(ItemClickAction.create(this));

    public TopUpItemViewModel(Context context, ProductEntity productEntity) {
        super(context, productEntity);
    }

    final void purchase(){
        DialogManager.getInstance().showProductDialog(context, item);
        TCAgent.onEvent(context, "topup_bcube", item.getProductId());
    }

    public ProductEntity getProduct(){
        return super.getItem();
    }

    /**
     * Delegates to getProduct, which reads super.getItem; if getProduct called getItem instead,
     * the two would recurse without end.
     */
    @Override
    public ProductEntity getItem() {
        return getProduct();
    }
}
