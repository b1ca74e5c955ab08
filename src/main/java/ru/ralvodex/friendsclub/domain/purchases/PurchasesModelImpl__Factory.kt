/*
 * Toothpick factory for PurchasesModelImpl: createInstance takes AppSchedulers and
 * PurchasesRepository from the scope it is given and passes them to the constructor.
 */
package ru.ralvodex.friendsclub.domain.purchases

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepository
import toothpick.Factory
import toothpick.Scope

@Suppress(
  "ClassName",
  "RedundantVisibilityModifier",
  "PrivatePropertyName",
  "LocalVariableName",
  "FunctionName"
)
public class PurchasesModelImpl__Factory : Factory<PurchasesModelImpl> {
  /**
   * Returns the scope unchanged, so the model is built in whichever scope asks for it.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun createInstance(scope: Scope): PurchasesModelImpl {
    val scope = getTargetScope(scope)
    return PurchasesModelImpl(scope.getInstance(AppSchedulers::class.java),
        scope.getInstance(PurchasesRepository::class.java))
  }

  /**
   * With every annotation flag false, Toothpick treats the model as neither scoped, singleton nor
   * releasable.
   */
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
