package dralatro.eo.otros;

import org.bukkit.entity.Ageable;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;

/**
 * Reads and sets whether an entity is a baby. Ageable types (animals and villagers) and zombies
 * can be babies; no other type can.
 */
public class Baby {
	
	public boolean canBeBaby(EntityType tipo){
		return Ageable.class.isAssignableFrom(tipo.getEntityClass()) || Zombie.class.isAssignableFrom(tipo.getEntityClass());
	}
	
	public boolean isBaby(LivingEntity entidad){
		if(entidad instanceof Ageable){
			return !((Ageable) entidad).isAdult();
		}else if(entidad instanceof Zombie){
			return ((Zombie) entidad).isBaby();
		}
		return false;
	}
	
	/**
	 * Makes the entity a baby or an adult and returns it. Types that can't be babies come back
	 * unchanged.
	 */
	public LivingEntity setBaby(LivingEntity entidad,boolean baby){
		if(entidad instanceof Ageable){
			if(baby){
				((Ageable) entidad).setBaby();
			}else{
				((Ageable) entidad).setAdult();
			}
		}else if(entidad instanceof Zombie){
			((Zombie) entidad).setBaby(baby);
		}
		return entidad;
	}

}
